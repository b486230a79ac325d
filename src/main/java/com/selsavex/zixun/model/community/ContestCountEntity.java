/*
 * Wraps a single application count together with BaseEntity's data. Gson reads it from the count
 * key, and it is parcelled as the base part followed by one int.
 */
package com.selsavex.zixun.model.community;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Number of applications to a contest.
 */
public class ContestCountEntity extends BaseEntity {

    /**
     * A missing count key leaves 0, so a zero cannot tell a real count of none from an absent
     * value.
     */
    @SerializedName("count")
    private int count;

    public ContestCountEntity() {
    }

    /**
     * The int follows the superclass data, which is the same order writeToParcel uses.
     */
    protected ContestCountEntity(Parcel in) {
        super(in);
        this.count = in.readInt();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.count);
    }


    public static final Creator<ContestCountEntity> CREATOR = new Creator<ContestCountEntity>() {
        @Override
        public ContestCountEntity createFromParcel(Parcel source) {
            return new ContestCountEntity(source);
        }

        @Override
        public ContestCountEntity[] newArray(int size) {
            return new ContestCountEntity[size];
        }
    };
}
