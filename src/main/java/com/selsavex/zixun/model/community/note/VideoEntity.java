/*
 * Holds a note's video data from JSON: two addresses, a width and a height, a duration and a file
 * size. It moves through Parcels in a fixed order. The Parcel constructor reads two strings, two
 * ints and two longs exactly as writeToParcel writes them, and CREATOR wraps that constructor.
 */
package com.selsavex.zixun.model.community.note;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * The video of a note: its address, preview picture, size, play time and file size.
 */
public class VideoEntity implements Parcelable {

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("video_preview_url")
    private String videoPreviewUrl;

    /**
     * Width and height are ints that default to 0 when missing, so a caller that divides by height
     * must handle zero.
     */
    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    /**
     * This is kept as a long. The unit is whatever the JSON duration value uses, since no
     * conversion happens here.
     */
    @SerializedName("duration")
    private long duration;

    @SerializedName("video_size")
    private long videoSize;

    public VideoEntity() {
    }

    protected VideoEntity(Parcel in) {
        this.videoUrl = in.readString();
        this.videoPreviewUrl = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        // The two longs are read after the ints, duration first and then size. Reading a long
        // where an int was written would consume eight bytes instead of four and shift everything
        // after it.
        this.duration = in.readLong();
        this.videoSize = in.readLong();
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPreviewUrl() {
        return videoPreviewUrl;
    }

    public void setVideoPreviewUrl(String videoPreviewUrl) {
        this.videoPreviewUrl = videoPreviewUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoPreviewUrl);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.duration);
        dest.writeLong(this.videoSize);
    }


    public static final Creator<VideoEntity> CREATOR = new Creator<VideoEntity>() {
        @Override
        public VideoEntity createFromParcel(Parcel source) {
            return new VideoEntity(source);
        }

        @Override
        public VideoEntity[] newArray(int size) {
            return new VideoEntity[size];
        }
    };
}
