/*
 * Models one content block of a post and also serves as a list item. getItemType returns the type
 * field, so a multi-item adapter picks the block's layout from it. The first eight fields come
 * from the server through Gson; the rest hold screen state such as play times, playing, focus and
 * the selected index. All fifteen fields go into the parcel in one fixed order, so that screen
 * state survives being handed to another component.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * One block of a post: text (type 1), picture (type 2) or audio/video with its play state.
 */
public class PostContentEntity implements Parcelable, MultiItemEntity {

    /**
     * Also returned by getItemType, so this one value decides both what the block holds and which
     * layout the adapter uses.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("text")
    private String text;

    @SerializedName("url")
    private String url;

    /**
     * Width and height are ints from the server and are both 0 when the keys are missing. Code
     * that computes an aspect ratio from them must handle a zero height.
     */
    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("position")
    private int position;

    @SerializedName("file_name")
    private String fileName;

    /**
     * A long, so it is written with writeLong; reading it with readInt would shift every field
     * after it.
     */
    @SerializedName("duration")
    private long duration;

    /**
     * Not tied to a JSON key by annotation; set through its setter and kept across parceling.
     */
    private String startTime;

    private String endTime;

    private boolean playing;

    private boolean focuse;

    /**
     * An int index kept with the block. It is 0 for a new object, and after Gson parsing, unless a
     * setter changes it.
     */
    private int selectIndex;

    private boolean showVoteICon;

    private boolean showHintText;

    public PostContentEntity() {
    }

    /**
     * Reads the fifteen fields in the exact order writeToParcel writes them. The four booleans
     * each take one byte, and a new field must be added at the same place in both methods.
     */
    protected PostContentEntity(Parcel in) {
        this.type = in.readInt();
        this.text = in.readString();
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.position = in.readInt();
        this.fileName = in.readString();
        this.duration = in.readLong();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.playing = in.readByte() != 0;
        this.focuse = in.readByte() != 0;
        this.selectIndex = in.readInt();
        this.showVoteICon = in.readByte() != 0;
        this.showHintText = in.readByte() != 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isFocuse() {
        return focuse;
    }

    public void setFocuse(boolean focuse) {
        this.focuse = focuse;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public boolean isShowVoteICon() {
        return showVoteICon;
    }

    public void setShowVoteICon(boolean showVoteICon) {
        this.showVoteICon = showVoteICon;
    }

    public boolean isShowHintText() {
        return showHintText;
    }

    public void setShowHintText(boolean showHintText) {
        this.showHintText = showHintText;
    }

    @Override
    public int getItemType() {
        // Delegates to type rather than to a separate field, so the adapter and the content share
        // one value.
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.text);
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.position);
        dest.writeString(this.fileName);
        dest.writeLong(this.duration);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeByte(this.playing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.focuse ? (byte) 1 : (byte) 0);
        dest.writeInt(this.selectIndex);
        dest.writeByte(this.showVoteICon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showHintText ? (byte) 1 : (byte) 0);
    }


    public static final Creator<PostContentEntity> CREATOR = new Creator<PostContentEntity>() {
        @Override
        public PostContentEntity createFromParcel(Parcel source) {
            return new PostContentEntity(source);
        }

        @Override
        public PostContentEntity[] newArray(int size) {
            return new PostContentEntity[size];
        }
    };
}
