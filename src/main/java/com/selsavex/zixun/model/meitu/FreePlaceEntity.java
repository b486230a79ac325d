package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Carries the "free_number" count as a single int; when the key is missing from the JSON it stays
 * 0.
 */
public class FreePlaceEntity implements Parcelable {

    @SerializedName(value = "free_number")
    private int freeNumber;

    public int getFreeNumber() {
        return freeNumber;
    }

    public void setFreeNumber(int freeNumber) {
        this.freeNumber = freeNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.freeNumber);
    }

    public FreePlaceEntity() {
    }

    protected FreePlaceEntity(Parcel in) {
        this.freeNumber = in.readInt();
    }

    public static final Creator<FreePlaceEntity> CREATOR = new Creator<FreePlaceEntity>() {
        @Override
        public FreePlaceEntity createFromParcel(Parcel source) {
            return new FreePlaceEntity(source);
        }

        @Override
        public FreePlaceEntity[] newArray(int size) {
            return new FreePlaceEntity[size];
        }
    };
}
