package com.selsavex.zixun.model.home.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reads companyList from "company_list"; the list is null until parsed or set.
 */
public class WomCompanyListEntity implements Parcelable {
    @SerializedName(value = "company_list")
    private List<WomCompanyBean> companyList;

    public List<WomCompanyBean> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<WomCompanyBean> companyList) {
        this.companyList = companyList;
    }

    public WomCompanyListEntity() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the size first, or -1 when the list is null, and then each
        // WomCompanyBean through its own writeToParcel.
        dest.writeTypedList(this.companyList);
    }

    protected WomCompanyListEntity(Parcel in) {
        // createTypedArrayList returns null when -1 was written, so callers must still handle a
        // null list after unparcelling.
        this.companyList = in.createTypedArrayList(WomCompanyBean.CREATOR);
    }

    public static final Creator<WomCompanyListEntity>CREATOR = new Creator<WomCompanyListEntity>() {
        @Override
        public WomCompanyListEntity createFromParcel(Parcel source) {
            return new WomCompanyListEntity(source);
        }

        @Override
        public WomCompanyListEntity[] newArray(int size) {
            return new WomCompanyListEntity[size];
        }
    };
}
