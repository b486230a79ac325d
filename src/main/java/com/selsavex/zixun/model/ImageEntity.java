/*
 * Gson model of one image or video cover, also passed in a Parcel. The server keys fill url, size,
 * video flag, video url and dim. position, tempOriginId and resId carry no SerializedName and are
 * set through the constructors and setters here. All nine fields travel in the parcel in the same
 * order in both directions.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One picture (or video cover) of a post, note or gallery: its address, size, its index in the
 * list it was shown from and, for a video, the video's address.
 */
public class ImageEntity implements Parcelable {

    @SerializedName("url")
    private String url;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("is_video")
    private boolean isVideo;

    @SerializedName("video_url")
    private String videoUrl;

    /**
     * Index of this image in the list it came from; 0 unless set, so the first image and an unset
     * one look the same.
     */
    private int position;

    /** The id the picture has on the server, kept while it is shown and when it is removed. */
    private String tempOriginId;
    /** The attachment's dim flag, as a complaint's attachment gives it. */
    @SerializedName("dim")
    private int dim;
    /** A picture of the app's own resources, shown when there is no url. */
    private int resId;

    public ImageEntity() {
    }

    /**
     * Only the url is set; width and height stay 0 until they are set or filled in by Gson.
     */
    public ImageEntity(String url) {
        this.url = url;
    }

    /**
     * Sets url and list index together; the other fields keep their defaults.
     */
    public ImageEntity(String url, int position) {
        this.url = url;
        this.position = position;
    }

    /**
     * Reads all nine fields in writeToParcel's order: url, width, height, video flag, video url,
     * position, temp origin id, dim, res id.
     */
    protected ImageEntity(Parcel in) {
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        // One byte for the flag, nonzero meaning a video.
        this.isVideo = in.readByte() != 0;
        this.videoUrl = in.readString();
        this.position = in.readInt();
        this.tempOriginId = in.readString();
        this.dim = in.readInt();
        this.resId = in.readInt();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTempOriginId() {
        return tempOriginId;
    }

    public void setTempOriginId(String tempOriginId) {
        this.tempOriginId = tempOriginId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.position);
        dest.writeString(this.tempOriginId);
        dest.writeInt(this.dim);
        // resId goes last; a new field must be added at the same place in the parcel constructor.
        dest.writeInt(this.resId);
    }

    public int getDim() {
        return dim;
    }

    public void setDim(int dim) {
        this.dim = dim;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * Lets a Parcel rebuild the image through the parcel constructor.
     */
    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel source) {
            return new ImageEntity(source);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };
}
