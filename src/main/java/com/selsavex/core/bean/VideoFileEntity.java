package com.selsavex.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Video file record read from JSON by Gson and passed between components as a Parcelable.
 */
public class VideoFileEntity implements Parcelable {
    private String fileId;
    /**
     * JSON keys are snake case here; fields without SerializedName use their field names as keys.
     */
    @SerializedName(value = "video_url")
    private String videoUrl;
    private String fileName;
    @SerializedName(value = "video_preview_url")
    private String videoPreviewUrl;
    private boolean isSelected = false;
    @SerializedName(value = "video_play_time")
    private long videoPlayTime;
    @SerializedName(value = "video_size")
    private long videoSize;

    private int direction;
    private int width;
    private int height;

    public int getDirection() {
        return direction;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getHeight() {
        return height;
    }

    public long getVideoPlayTime() {
        return videoPlayTime;
    }

    public String getVideoPreviewUrl() {
        return videoPreviewUrl;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setVideoPlayTime(long videoPlayTime) {
        this.videoPlayTime = videoPlayTime;
    }

    public void setVideoPreviewUrl(String videoPreviewUrl) {
        this.videoPreviewUrl = videoPreviewUrl;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "VideoFileEntity{" +
                "fileId='" + fileId + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                ", videoPreviewUrl='" + videoPreviewUrl + '\'' +
                ", isSelected=" + isSelected +
                ", videoPlayTime=" + videoPlayTime +
                ", videoSize=" + videoSize +
                ", direction=" + direction +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor exactly. A Parcel holds no field names, so
        // adding or reordering a field means changing both.
        dest.writeString(this.fileId);
        dest.writeString(this.videoUrl);
        dest.writeString(this.fileName);
        dest.writeString(this.videoPreviewUrl);
        // Stored as one byte, 1 or 0; reading treats any nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.videoPlayTime);
        dest.writeLong(this.videoSize);
        dest.writeInt(this.direction);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public VideoFileEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes; a mismatch shifts every later value.
     */
    public VideoFileEntity(Parcel in) {
        this.fileId = in.readString();
        this.videoUrl = in.readString();
        this.fileName = in.readString();
        this.videoPreviewUrl = in.readString();
        this.isSelected = in.readByte() != 0;
        this.videoPlayTime = in.readLong();
        this.videoSize = in.readLong();
        this.direction = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<VideoFileEntity> CREATOR = new Parcelable.Creator<VideoFileEntity>() {
        @Override
        public VideoFileEntity createFromParcel(Parcel source) {
            return new VideoFileEntity(source);
        }

        @Override
        public VideoFileEntity[] newArray(int size) {
            // Returns an array of nulls of the given size, as Parcelable.Creator requires.
            return new VideoFileEntity[size];
        }
    };
}
