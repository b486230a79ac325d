package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A question that is still waiting for an answer. The id is a string, while user_id arrives as a
 * number and is kept as an int.
 */
public class WaitAnswerEntity implements Parcelable {
    private String id;
    @SerializedName("user_id")
    private int userId;
    private String title;
    @SerializedName("format_time")
    private String formatTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is id, userId, title, formatTime. The Parcel constructor reads the fields in
     * exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.title);
        dest.writeString(this.formatTime);
    }

    protected WaitAnswerEntity(Parcel in) {
        this.id = in.readString();
        this.userId = in.readInt();
        this.title = in.readString();
        this.formatTime = in.readString();
    }

    public static final Creator<WaitAnswerEntity> CREATOR = new Creator<WaitAnswerEntity>() {
        @Override
        public WaitAnswerEntity createFromParcel(Parcel source) {
            return new WaitAnswerEntity(source);
        }

        @Override
        public WaitAnswerEntity[] newArray(int size) {
            return new WaitAnswerEntity[size];
        }
    };

    /**
     * This is for logging only. Null fields print as the text "null" and do not throw.
     */
    @Override
    public String toString() {
        return "WaitAnswerEntity{" +
                "id=" + id +
                ", userId=" + userId +
                ", title='" + title + '\'' +
                ", formatTime='" + formatTime + '\'' +
                '}';
    }
}
