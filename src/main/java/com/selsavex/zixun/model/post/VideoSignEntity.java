/*
 * Wraps the single sign string returned for a video upload, on top of the fields BaseEntity
 * carries.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Signature for uploading a video.
 */
public class VideoSignEntity extends BaseEntity {

    @SerializedName("sign")
    private String sign;

    public VideoSignEntity() {
    }

    /**
     * The superclass reads its part first, matching writeToParcel, which also writes the
     * superclass part before sign; the order on both sides must stay the same.
     */
    protected VideoSignEntity(Parcel in) {
        super(in);
        this.sign = in.readString();
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sign);
    }


    /**
     * Required by the Parcelable contract; it returns this subclass, so unparcelling yields a
     * VideoSignEntity rather than a BaseEntity.
     */
    public static final Creator<VideoSignEntity> CREATOR = new Creator<VideoSignEntity>() {
        @Override
        public VideoSignEntity createFromParcel(Parcel source) {
            return new VideoSignEntity(source);
        }

        @Override
        public VideoSignEntity[] newArray(int size) {
            return new VideoSignEntity[size];
        }
    };
}
