package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * One question and answer row in a list. MultiItemEntity lets a multi-type adapter pick a layout
 * from getItemType.
 */
public class WendaEntity implements Parcelable,MultiItemEntity {
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("question_title")
    private String questionTitle;
    @SerializedName("answer_id")
    private String answerId;
    @SerializedName("answer_content")
    private String answerContent;
    @SerializedName("answer_time")
    private String answerTime;
    @SerializedName("answer_read_count")
    private int answerReadCount;
    @SerializedName("answer_vote_count")
    private int answerVoteCount;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("account_name")
    private String accountName;
    @SerializedName("photo_url")
    private String photoUrl;
    private int level;
    @SerializedName("user_type")
    private int userType;
    @SerializedName("user_link")
    private String userLink;
    /**
     * This defaults to 0, and it has no SerializedName. Gson only sets it if the JSON happens to
     * contain an "itemType" key, so in practice callers set it through setItemType.
     */
    private int itemType = 0;

    public WendaEntity() {
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public int getAnswerReadCount() {
        return answerReadCount;
    }

    public void setAnswerReadCount(int answerReadCount) {
        this.answerReadCount = answerReadCount;
    }

    public int getAnswerVoteCount() {
        return answerVoteCount;
    }

    public void setAnswerVoteCount(int answerVoteCount) {
        this.answerVoteCount = answerVoteCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The adapter uses this value to choose the row layout, so it has to match a type registered
     * with that adapter.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The itemType field is written last, so rows keep their layout type after a parcel round
     * trip. The Parcel constructor reads it back last as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.questionId);
        dest.writeString(this.questionTitle);
        dest.writeString(this.answerId);
        dest.writeString(this.answerContent);
        dest.writeString(this.answerTime);
        dest.writeInt(this.answerReadCount);
        dest.writeInt(this.answerVoteCount);
        dest.writeString(this.userId);
        dest.writeString(this.accountName);
        dest.writeString(this.photoUrl);
        dest.writeInt(this.level);
        dest.writeInt(this.userType);
        dest.writeString(this.userLink);
        dest.writeInt(this.itemType);
    }

    /**
     * Fields are read in exactly the write order: five strings, two ints, three strings, two ints,
     * userLink, and then itemType.
     */
    protected WendaEntity(Parcel in) {
        this.questionId = in.readString();
        this.questionTitle = in.readString();
        this.answerId = in.readString();
        this.answerContent = in.readString();
        this.answerTime = in.readString();
        this.answerReadCount = in.readInt();
        this.answerVoteCount = in.readInt();
        this.userId = in.readString();
        this.accountName = in.readString();
        this.photoUrl = in.readString();
        this.level = in.readInt();
        this.userType = in.readInt();
        this.userLink = in.readString();
        this.itemType = in.readInt();
    }

    public static final Creator<WendaEntity> CREATOR = new Creator<WendaEntity>() {
        @Override
        public WendaEntity createFromParcel(Parcel source) {
            return new WendaEntity(source);
        }

        @Override
        public WendaEntity[] newArray(int size) {
            return new WendaEntity[size];
        }
    };

    public String getUserLink() {
        return userLink;
    }

    public void setUserLink(String userLink) {
        this.userLink = userLink;
    }
}
