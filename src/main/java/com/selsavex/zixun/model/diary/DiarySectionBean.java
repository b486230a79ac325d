package com.selsavex.zixun.model.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One diary section made of text and a picture with its size. status uses CHECK, PASS or REFUSE,
 * and operation uses DEFAULT, ADD, MODIFY or DELETE.
 */
public class DiarySectionBean implements Parcelable {
    private String id;
    /**
     * Starts as an empty string instead of null, but parceling or JSON can still set it to null.
     */
    private String content = "";
    @SerializedName("pic_url")
    private String picUrl;

    // 状态
    private int status;
    @SerializedName("refuse_reason")
    private String refuseReason;
    @SerializedName("label_names")
    private String labelNames;

    /**
     * A new section starts with no pending operation until a caller sets ADD, MODIFY or DELETE.
     */
    private int operation = DEFAULT;

    // 图片的宽度和高度
    @SerializedName("img_width")
    private int imgWidth;
    @SerializedName("img_height")
    private int imgHeight;

    /**
     * No SerializedName name is given, so it only maps to a JSON key that is also called initialContent; it
     * is still parceled last.
     */
    private String initialContent;

    public DiarySectionBean() {
    }


    /**
     * The field order must match writeToParcel: id, content, picUrl, status, refuseReason,
     * labelNames, operation, width, height, initialContent.
     */
    protected DiarySectionBean(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.picUrl = in.readString();
        this.status = in.readInt();
        this.refuseReason = in.readString();
        this.labelNames = in.readString();
        this.operation = in.readInt();
        this.imgWidth = in.readInt();
        this.imgHeight = in.readInt();
        this.initialContent = in.readString();
    }

    public static final Creator<DiarySectionBean> CREATOR = new Creator<DiarySectionBean>() {
        @Override
        public DiarySectionBean createFromParcel(Parcel source) {
            return new DiarySectionBean(source);
        }

        @Override
        public DiarySectionBean[] newArray(int size) {
            return new DiarySectionBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(@Status int status) {
        this.status = status;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(@Operation int operation) {
        this.operation = operation;
    }

    public String getInitialContent() {
        return initialContent;
    }

    public void setInitialContent(String initialContent) {
        this.initialContent = initialContent;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.picUrl);
        dest.writeInt(this.status);
        dest.writeString(this.refuseReason);
        dest.writeString(this.labelNames);
        dest.writeInt(this.operation);
        dest.writeInt(this.imgWidth);
        dest.writeInt(this.imgHeight);
        dest.writeString(this.initialContent);
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface Status {
    }

    /**
     * Values for status; 0 is also the default of a new instance, so an unset status reads as
     * CHECK.
     */
    public static final int CHECK = 0;
    public static final int PASS = 1;
    public static final int REFUSE = 2;

    @Retention(RetentionPolicy.CLASS)
    public @interface Operation {
    }

    /**
     * Values for operation; DEFAULT matches the initial value of the field.
     */
    public static final int DEFAULT = 0;
    public static final int ADD = 1;
    public static final int MODIFY = 2;
    public static final int DELETE = 3;
}
