/*
 * Holds one recommended video author as Gson fills it from JSON, and lets it cross Android
 * component boundaries as a Parcelable. Gson sets the fields through the annotated keys. The
 * protected Parcel constructor and writeToParcel copy the same five values in one fixed order, and
 * CREATOR is the entry Android uses to rebuild instances from a Parcel.
 */
package com.selsavex.zixun.model.video;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A recommended video author.
 */
public class VideoRecommendManEntity implements Parcelable {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("photo_url")
    private String photoUrl;

    @SerializedName("account_name")
    private String accountName;

    @SerializedName("video_count")
    private int videoCount;

    /**
     * Stays false when the JSON lacks the key, since Gson leaves the field at its Java default.
     */
    @SerializedName("has_attention")
    private boolean hasAttention;

    public VideoRecommendManEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The parcel holds no field
     * names, so reordering either side shifts every later value.
     */
    protected VideoRecommendManEntity(Parcel in) {
        this.userId = in.readString();
        this.photoUrl = in.readString();
        this.accountName = in.readString();
        this.videoCount = in.readInt();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        this.hasAttention = in.readByte() != 0;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.photoUrl);
        dest.writeString(this.accountName);
        dest.writeInt(this.videoCount);
        // Encodes the flag as byte 1 or 0 because the constructor reads it back with readByte.
        dest.writeByte(this.hasAttention ? (byte) 1 : (byte) 0);
    }


    public static final Creator<VideoRecommendManEntity> CREATOR = new Creator<VideoRecommendManEntity>() {
        @Override
        public VideoRecommendManEntity createFromParcel(Parcel source) {
            return new VideoRecommendManEntity(source);
        }

        @Override
        public VideoRecommendManEntity[] newArray(int size) {
            return new VideoRecommendManEntity[size];
        }
    };
}
