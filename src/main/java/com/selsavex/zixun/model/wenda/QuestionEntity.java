package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Question list item model. Unlike the detail model, id and userId are strings here, so the two
 * models can't share id handling without conversion.
 */
public class QuestionEntity implements Parcelable {
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_link")
    private String userLink;
    private String title;
    /**
     * The JSON key format_time feeds the field named time, so getTime returns the formatted time
     * string.
     */
    @SerializedName("format_time")
    private String time;
    @SerializedName("answer_count")
    private int answerCount;
    @SerializedName("answer_content")
    private String answerContent;
    private String link;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_tags")
    private String userTags;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("answer_user_id")
    private int answerUserId;
    @SerializedName("answer_user_name")
    private String answerUserName;
    @SerializedName("answer_user_avatar")
    private String answerUserAvatar;
    @SerializedName("virtual_read_count")
    private int virtualReadCount;
    @SerializedName("last_reply_time")
    private String lastReplyTime;
    /**
     * The JSON key format_answer_time fills source, not formatAnswerTime; formatAnswerTime has no
     * mapping and is filled by its own field name.
     */
    @SerializedName("format_answer_time")
    private String source;
    /**
     * With no SerializedName mapping, this field is bound only by the JSON key formatAnswerTime.
     */
    private String formatAnswerTime;
    @SerializedName("head_photo_list")
    private List<String> headPhotoList;

    public QuestionEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserLink() {
        return userLink;
    }

    public void setUserLink(String userLink) {
        this.userLink = userLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTags() {
        return userTags;
    }

    public void setUserTags(String userTags) {
        this.userTags = userTags;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(int answerUserId) {
        this.answerUserId = answerUserId;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public void setAnswerUserName(String answerUserName) {
        this.answerUserName = answerUserName;
    }

    public String getAnswerUserAvatar() {
        return answerUserAvatar;
    }

    public void setAnswerUserAvatar(String answerUserAvatar) {
        this.answerUserAvatar = answerUserAvatar;
    }

    public int getVirtualReadCount() {
        return virtualReadCount;
    }

    public void setVirtualReadCount(int virtualReadCount) {
        this.virtualReadCount = virtualReadCount;
    }

    public String getLastReplyTime() {
        return lastReplyTime;
    }

    public void setLastReplyTime(String lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFormatAnswerTime() {
        return formatAnswerTime;
    }

    public void setFormatAnswerTime(String formatAnswerTime) {
        this.formatAnswerTime = formatAnswerTime;
    }

    public List<String> getHeadPhotoList() {
        return headPhotoList;
    }

    public void setHeadPhotoList(List<String> headPhotoList) {
        this.headPhotoList = headPhotoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the parcel layout and must match the Parcel constructor
        // exactly; strings and ints must stay in the same slots.
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.userLink);
        dest.writeString(this.title);
        dest.writeString(this.time);
        dest.writeInt(this.answerCount);
        dest.writeString(this.answerContent);
        dest.writeString(this.link);
        dest.writeString(this.userName);
        dest.writeString(this.userTags);
        dest.writeString(this.createTime);
        dest.writeInt(this.answerUserId);
        dest.writeString(this.answerUserName);
        dest.writeString(this.answerUserAvatar);
        dest.writeInt(this.virtualReadCount);
        dest.writeString(this.lastReplyTime);
        dest.writeString(this.source);
        dest.writeString(this.formatAnswerTime);
        // A null headPhotoList is written as a null marker and read back as null by
        // createStringArrayList.
        dest.writeStringList(this.headPhotoList);
    }

    /**
     * Reads back in the order of writeToParcel; reordering either side silently shifts every later
     * value.
     */
    protected QuestionEntity(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.userLink = in.readString();
        this.title = in.readString();
        this.time = in.readString();
        this.answerCount = in.readInt();
        this.answerContent = in.readString();
        this.link = in.readString();
        this.userName = in.readString();
        this.userTags = in.readString();
        this.createTime = in.readString();
        this.answerUserId = in.readInt();
        this.answerUserName = in.readString();
        this.answerUserAvatar = in.readString();
        this.virtualReadCount = in.readInt();
        this.lastReplyTime = in.readString();
        this.source = in.readString();
        this.formatAnswerTime = in.readString();
        this.headPhotoList = in.createStringArrayList();
    }

    public static final Creator<QuestionEntity> CREATOR = new Creator<QuestionEntity>() {
        @Override
        public QuestionEntity createFromParcel(Parcel source) {
            return new QuestionEntity(source);
        }

        @Override
        public QuestionEntity[] newArray(int size) {
            return new QuestionEntity[size];
        }
    };
}
