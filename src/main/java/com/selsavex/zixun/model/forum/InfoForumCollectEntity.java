/*
 * Models one collected forum item from JSON: counts and a time as text, an id, a title, a vote
 * flag, three int codes, a cover address and a user name. Gson fills the fields by their keys.
 * writeToParcel and the Parcel constructor share one order of five strings, a flag byte, three
 * ints and two strings, and CREATOR wraps that constructor to rebuild items.
 */
package com.selsavex.zixun.model.forum;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A row of the list it is parsed into.
 */
public class InfoForumCollectEntity implements Parcelable {

    /**
     * The comment and support counts are strings as sent, so they can't be added or compared
     * numerically without parsing.
     */
    @SerializedName("comment_count")
    private String commentCount;

    @SerializedName("support_count")
    private String supportCount;

    @SerializedName("format_time")
    private String formatTime;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("has_vote")
    private boolean hasVote;

    /**
     * displayType, isRecommend and status are plain ints whose meanings are not defined here. Each
     * defaults to 0 when its key is missing.
     */
    @SerializedName("display_type")
    private int displayType;

    @SerializedName("is_recommend")
    private int isRecommend;

    @SerializedName("status")
    private int status;

    @SerializedName("cover_image_url")
    private String coverImageUrl;

    @SerializedName("user_name")
    private String userName;

    public InfoForumCollectEntity() {
    }

    protected InfoForumCollectEntity(Parcel in) {
        this.commentCount = in.readString();
        this.supportCount = in.readString();
        this.formatTime = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        // The boolean comes back from a byte: any nonzero value is true, and writeToParcel writes
        // only 1 or 0.
        this.hasVote = in.readByte() != 0;
        // The three ints follow in displayType, isRecommend, status order. Since they share a
        // type, swapping two would not fail; it would exchange their values.
        this.displayType = in.readInt();
        this.isRecommend = in.readInt();
        this.status = in.readInt();
        this.coverImageUrl = in.readString();
        this.userName = in.readString();
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasVote() {
        return hasVote;
    }

    public void setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /**
     * isRecommend is an int, not a boolean, so callers compare it with a value rather than test it
     * directly.
     */
    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getUserName() {
        return userName;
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
        dest.writeString(this.commentCount);
        dest.writeString(this.supportCount);
        dest.writeString(this.formatTime);
        dest.writeString(this.id);
        dest.writeString(this.title);
        // The flag is written between the strings and the ints, so the reader must take it with
        // readByte at this same position.
        dest.writeByte(this.hasVote ? (byte) 1 : (byte) 0);
        dest.writeInt(this.displayType);
        dest.writeInt(this.isRecommend);
        dest.writeInt(this.status);
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.userName);
    }


    public static final Creator<InfoForumCollectEntity> CREATOR = new Creator<InfoForumCollectEntity>() {
        @Override
        public InfoForumCollectEntity createFromParcel(Parcel source) {
            return new InfoForumCollectEntity(source);
        }

        @Override
        public InfoForumCollectEntity[] newArray(int size) {
            return new InfoForumCollectEntity[size];
        }
    };
}
