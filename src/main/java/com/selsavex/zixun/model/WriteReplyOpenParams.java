package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.core.bean.VideoFileEntity;

import java.util.ArrayList;

/**
 * Arguments for the reply editor; question_title is also reachable through the QuesTitle
 * accessors.
 */
public class WriteReplyOpenParams implements Parcelable {

    //题目ID
    private String question_id;
    private String content;
    private String question_title;
    private int shop_status;
    private int shop_id;


    private ArrayList<ImageEntity> images;

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getShop_status() {
        return shop_status;
    }

    public void setShop_status(int shop_status) {
        this.shop_status = shop_status;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuesTitle() {
        return question_title;
    }

    public void setQuesTitle(String question_title) {
        this.question_title = question_title;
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

    VideoFileEntity video;


    public VideoFileEntity getVideo() {
        return video;
    }

    public void setVideo(VideoFileEntity video) {
        this.video = video;
    }

    public WriteReplyOpenParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question_id);
        dest.writeString(this.question_title);
        dest.writeString(this.content);
        // shop_id is written before shop_status, unlike the field declaration order; the reader
        // follows this order.
        dest.writeInt(this.shop_id);
        dest.writeInt(this.shop_status);
        // The video is written with its class name and may be null. It is read with
        // VideoFileEntity's class loader so the class can be resolved.
        dest.writeParcelable(this.video, flags);
        dest.writeTypedList(this.images);
    }

    protected WriteReplyOpenParams(Parcel in) {
        this.question_id = in.readString();
        this.question_title = in.readString();
        this.content = in.readString();
        this.shop_id = in.readInt();
        this.shop_status = in.readInt();
        this.video = in.readParcelable(VideoFileEntity.class.getClassLoader());
        // This must stay the last read, matching the last write in writeToParcel.
        this.images = in.createTypedArrayList(ImageEntity.CREATOR);
    }

    public static final Creator<WriteReplyOpenParams> CREATOR = new Creator<WriteReplyOpenParams>() {
        @Override
        public WriteReplyOpenParams createFromParcel(Parcel source) {
            return new WriteReplyOpenParams(source);
        }

        @Override
        public WriteReplyOpenParams[] newArray(int size) {
            return new WriteReplyOpenParams[size];
        }
    };
}
