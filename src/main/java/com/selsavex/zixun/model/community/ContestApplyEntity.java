/*
 * Holds the apply id returned for a contest application alongside BaseEntity's data. It
 * round-trips through Parcels with the superclass part first and the id after it.
 */
package com.selsavex.zixun.model.community;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Reply of a contest application.
 */
public class ContestApplyEntity extends BaseEntity {

    /**
     * Stays null when the reply carries no apply_id key.
     */
    @SerializedName("apply_id")
    private String applyId;

    public ContestApplyEntity() {
    }

    /**
     * Reading the base part before applyId mirrors writeToParcel. Reversing either side would hand
     * base data to applyId.
     */
    protected ContestApplyEntity(Parcel in) {
        super(in);
        this.applyId = in.readString();
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.applyId);
    }


    public static final Creator<ContestApplyEntity> CREATOR = new Creator<ContestApplyEntity>() {
        @Override
        public ContestApplyEntity createFromParcel(Parcel source) {
            return new ContestApplyEntity(source);
        }

        @Override
        public ContestApplyEntity[] newArray(int size) {
            return new ContestApplyEntity[size];
        }
    };
}
