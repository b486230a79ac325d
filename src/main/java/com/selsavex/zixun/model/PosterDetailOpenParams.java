package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Opening arguments for the poster detail screen: a post id and whether the input box is shown.
 */
public class PosterDetailOpenParams implements Parcelable {

    private String id;
    private boolean isShowInput;

    public PosterDetailOpenParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // A boolean is parcelled as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isShowInput ? (byte) 1 : (byte) 0);
    }

    protected PosterDetailOpenParams(Parcel in) {
        this.id = in.readString();
        this.isShowInput = in.readByte() != 0;
    }

    public static final Creator<PosterDetailOpenParams> CREATOR = new Creator<PosterDetailOpenParams>() {
        @Override
        public PosterDetailOpenParams createFromParcel(Parcel source) {
            return new PosterDetailOpenParams(source);
        }

        @Override
        public PosterDetailOpenParams[] newArray(int size) {
            return new PosterDetailOpenParams[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShowInput() {
        return isShowInput;
    }

    public void setShowInput(boolean showInput) {
        isShowInput = showInput;
    }
}
