package com.selsavex.zixun.model.home.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reads mSpecialList from "special_list"; the field is null until that key is parsed or the
 * setter is called.
 */
public class HomeSpecialListEntity implements Parcelable {

	@SerializedName(value = "special_list")
	private List<HomeSpecialEntity> mSpecialList;

	public List<HomeSpecialEntity> getSpecialList() {
		return mSpecialList;
	}

	public void setSpecialList(List<HomeSpecialEntity> specialList) {
		mSpecialList = specialList;
	}


	public HomeSpecialListEntity() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList writes a length of -1 for a null list, so null survives the round trip
		// instead of becoming empty.
		dest.writeTypedList(this.mSpecialList);
	}

	protected HomeSpecialListEntity(Parcel in) {
		// Must use the same CREATOR type that writeTypedList wrote; the elements are read without
		// class tags.
		this.mSpecialList = in.createTypedArrayList(HomeSpecialEntity.CREATOR);
	}

	public static final Creator<HomeSpecialListEntity> CREATOR = new Creator<HomeSpecialListEntity>() {
		@Override
		public HomeSpecialListEntity createFromParcel(Parcel source) {
			return new HomeSpecialListEntity(source);
		}

		@Override
		public HomeSpecialListEntity[] newArray(int size) {
			return new HomeSpecialListEntity[size];
		}
	};
}
