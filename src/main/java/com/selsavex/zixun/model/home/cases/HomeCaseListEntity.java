package com.selsavex.zixun.model.home.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills caseList from "case_list"; it is null when the key is absent.
 */
public class HomeCaseListEntity implements Parcelable {

	@SerializedName(value = "case_list")
	private List<HomeCaseEntity> caseList;

	public List<HomeCaseEntity> getCaseList() {
		return caseList;
	}

	public void setCaseList(List<HomeCaseEntity> caseList) {
		this.caseList = caseList;
	}

	public HomeCaseListEntity() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null caseList is written as length -1, so it comes back as null.
		dest.writeTypedList(this.caseList);
	}

	protected HomeCaseListEntity(Parcel in) {
		// Rebuilds each element with HomeCaseEntity.CREATOR, which must match what writeTypedList
		// stored.
		this.caseList = in.createTypedArrayList(HomeCaseEntity.CREATOR);
	}

	public static final Creator<HomeCaseListEntity> CREATOR = new Creator<HomeCaseListEntity>() {
		@Override
		public HomeCaseListEntity createFromParcel(Parcel source) {
			return new HomeCaseListEntity(source);
		}

		@Override
		public HomeCaseListEntity[] newArray(int size) {
			return new HomeCaseListEntity[size];
		}
	};
}
