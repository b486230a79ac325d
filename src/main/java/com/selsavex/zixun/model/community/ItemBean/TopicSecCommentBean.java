package com.selsavex.zixun.model.community.ItemBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Second-level comment on a topic; all fields are public strings and are parcelled in the order
 * id, userId, userName, content, formatTime.
 */
public class TopicSecCommentBean implements Parcelable {

    public String id;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("content")
    public String content;

    @SerializedName("format_time")
    public String formatTime;

    /**
     * The no-arg constructor sets every field to an empty string, so a bean built this way has no
     * nulls until Gson or a setter puts one in.
     */
    public TopicSecCommentBean() {
        this.id = "";
        this.userId = "";
        this.userName = "";
        this.content = "";
        this.formatTime = "";
    }

    public TopicSecCommentBean(String id, String userId, String userName, String content, String formatTime) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.content = content;
        this.formatTime = formatTime;
    }

    /**
     * Reads in the same order writeToParcel writes; a field that was null is read back as null.
     */
    public TopicSecCommentBean(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.content = in.readString();
        this.formatTime = in.readString();
    }

    public static final Creator<TopicSecCommentBean> CREATOR = new Creator<TopicSecCommentBean>() {
        @Override
        public TopicSecCommentBean createFromParcel(Parcel in) {
            return new TopicSecCommentBean(in);
        }

        @Override
        public TopicSecCommentBean[] newArray(int size) {
            return new TopicSecCommentBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order matched to the Parcel constructor above.
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.content);
        dest.writeString(this.formatTime);
    }


}
