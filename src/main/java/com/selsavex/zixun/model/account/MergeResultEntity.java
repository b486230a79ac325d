/*
 * Adds one int, the merge status from the JSON key merge_status, to BaseEntity's fields, and
 * round-trips through a Parcel with the base fields first.
 */
package com.selsavex.zixun.model.account;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Result of a merge confirmation.
 */
public class MergeResultEntity extends BaseEntity {

    @SerializedName("merge_status")
    private int mergeStatus;

    public MergeResultEntity() {
    }

    /**
     * Reads the status after BaseEntity's fields. When parsing, a missing merge_status leaves the
     * int default 0.
     */
    protected MergeResultEntity(Parcel in) {
        super(in);
        this.mergeStatus = in.readInt();
    }

    public int getMergeStatus() {
        return mergeStatus;
    }

    public void setMergeStatus(int mergeStatus) {
        this.mergeStatus = mergeStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mergeStatus);
    }


    /**
     * Android uses this to rebuild the result from a Parcel.
     */
    public static final Creator<MergeResultEntity> CREATOR = new Creator<MergeResultEntity>() {
        @Override
        public MergeResultEntity createFromParcel(Parcel source) {
            return new MergeResultEntity(source);
        }

        @Override
        public MergeResultEntity[] newArray(int size) {
            return new MergeResultEntity[size];
        }
    };
}
