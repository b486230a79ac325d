package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries the image picker's limit; only maxCount is parcelled, so any new field must be added to
 * both write and read.
 */
public class ImageOpenParams implements Parcelable {

    private int maxCount;


    public ImageOpenParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.getMaxCount());
    }

    protected ImageOpenParams(Parcel in) {
        // Goes through the setter, so any checks added to setMaxCount also apply to parcelled
        // values.
        this.setMaxCount(in.readInt());
    }

    public static final Creator<ImageOpenParams> CREATOR = new Creator<ImageOpenParams>() {
        @Override
        public ImageOpenParams createFromParcel(Parcel source) {
            return new ImageOpenParams(source);
        }

        @Override
        public ImageOpenParams[] newArray(int size) {
            return new ImageOpenParams[size];
        }
    };

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
