package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Arguments for the post editor; isEdit separates editing an existing post from writing a new one.
 */
public class WritePosterOpenParams implements Parcelable {
    private String topId;
    private String circleId;
    private String circleTitle;
    private String content;
    private ArrayList<ImageEntity> images;
    private boolean isEdit = false;

    public WritePosterOpenParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topId);
        dest.writeString(this.circleId);
        dest.writeString(this.circleTitle);
        dest.writeString(this.content);
        // Images come before the isEdit byte. Moving either write without the matching read breaks
        // unparcelling.
        dest.writeTypedList(this.images);
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
    }

    protected WritePosterOpenParams(Parcel in) {
        this.topId = in.readString();
        this.circleId = in.readString();
        this.circleTitle = in.readString();
        this.content = in.readString();
        this.images = in.createTypedArrayList(ImageEntity.CREATOR);
        // A missing or zero byte restores isEdit as false, the same as its default.
        this.isEdit = in.readByte() != 0;
    }

    public static final Creator<WritePosterOpenParams> CREATOR = new Creator<WritePosterOpenParams>() {
        @Override
        public WritePosterOpenParams createFromParcel(Parcel source) {
            return new WritePosterOpenParams(source);
        }

        @Override
        public WritePosterOpenParams[] newArray(int size) {
            return new WritePosterOpenParams[size];
        }
    };

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleTitle() {
        return circleTitle;
    }

    public void setCircleTitle(String circleTitle) {
        this.circleTitle = circleTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<ImageEntity> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageEntity> images) {
        this.images = images;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
