package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Video file description from Gson or a Parcel. Constructor and writeToParcel must keep the same
 * field order.
 */
public class VideoFileEntity implements Parcelable {

    /**
     * No annotation, so the JSON key must be "fileId".
     */
    private String fileId; // 文件id
    @SerializedName("video_url")
    private String videoUrl; // 完整播放URL
    private String fileName; // 文件名称
    @SerializedName("video_preview_url")
    private String videoPreviewUrl; // 预览URL

    /**
     * A local selection state; it also survives parcelling.
     */
    private boolean isSelected = false;//是否被选中

    /**
     * Only the name and the long type are known; the unit is not fixed by this code.
     */
    @SerializedName("video_play_time")
    private long videoPlayTime;//视频播放时长

    @SerializedName("video_size")
    private long videoSize;//视频的大小

    //视频的方向
    private int direction;

    //视频的尺寸
    private int width;
    private int height;

    public VideoFileEntity() {
    }

    /**
     * Read order must match writeToParcel: four strings, the selection byte, two longs and three
     * ints.
     */
    protected VideoFileEntity(Parcel in) {
        fileId = in.readString();
        videoUrl = in.readString();
        fileName = in.readString();
        videoPreviewUrl = in.readString();
        // Any non-zero byte reads back as true.
        isSelected = in.readByte() != 0;
        // Longs must be read with readLong. Reading them with readInt would shift every following
        // field.
        videoPlayTime = in.readLong();
        videoSize = in.readLong();
        direction = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileId);
        dest.writeString(videoUrl);
        dest.writeString(fileName);
        dest.writeString(videoPreviewUrl);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeLong(videoPlayTime);
        dest.writeLong(videoSize);
        dest.writeInt(direction);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VideoFileEntity> CREATOR = new Parcelable.Creator<VideoFileEntity>() {
        @Override
        public VideoFileEntity createFromParcel(Parcel in) {
            return new VideoFileEntity(in);
        }

        @Override
        public VideoFileEntity[] newArray(int size) {
            return new VideoFileEntity[size];
        }
    };

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getVideoPreviewUrl() {
        return videoPreviewUrl;
    }

    public void setVideoPreviewUrl(String videoPreviewUrl) {
        this.videoPreviewUrl = videoPreviewUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getVideoPlayTime() {
        return videoPlayTime;
    }

    public void setVideoPlayTime(long videoPlayTime) {
        this.videoPlayTime = videoPlayTime;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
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

    /**
     * For logs only. A null field prints as the text null.
     */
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
}
