package com.selsavex.imagepick.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageOpenParams implements Parcelable {

    private int maxCount;

    public ImageOpenParams(){

    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only maxCount is written, so the Parcel constructor must read exactly this one int in
        // the same order; any new field has to be added to both.
        dest.writeInt(getMaxCount());
    }

    public ImageOpenParams(Parcel in) {
        setMaxCount(in.readInt());
    }

    /**
     * Required by Parcelable; the platform uses this to rebuild the object from a Parcel.
     */
    public static final Creator<ImageOpenParams> CREATOR = new Creator<ImageOpenParams>() {
        @Override
        public ImageOpenParams createFromParcel(Parcel in) {
            return new ImageOpenParams(in);
        }

        @Override
        public ImageOpenParams[] newArray(int size) {
            return new ImageOpenParams[size];
        }
    };
}
