package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Summary of the current user's asking and answering activity, embedded in AskInfoEntity under
 * "my_ask_info".
 */
public class AskInfoBean implements Parcelable {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_link")
    private String userLink;
    @SerializedName("account_name")
    private String accountName;
    @SerializedName("photo_url")
    private String photoUrl;
    @SerializedName("answer_count")
    private int answerCount;
    /**
     * Has no annotation and binds to the JSON key "type", as level below binds to "level".
     */
    private int type;
    @SerializedName("quality_answer_count")
    private int qualityAnswerCount;
    @SerializedName("browse_count")
    private int browseCount;
    @SerializedName("support_count")
    private int supportCount;
    @SerializedName("wait_reply_count")
    private int waitReplyCount;
    @SerializedName("question_count")
    private int questionCount;
    private int level;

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

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQualityAnswerCount() {
        return qualityAnswerCount;
    }

    public void setQualityAnswerCount(int qualityAnswerCount) {
        this.qualityAnswerCount = qualityAnswerCount;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public int getWaitReplyCount() {
        return waitReplyCount;
    }

    public void setWaitReplyCount(int waitReplyCount) {
        this.waitReplyCount = waitReplyCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public AskInfoBean() {
    }

    /**
     * Writes four strings and then eight ints; the parcel constructor must read them in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userLink);
        dest.writeString(this.accountName);
        dest.writeString(this.photoUrl);
        dest.writeInt(this.answerCount);
        dest.writeInt(this.type);
        dest.writeInt(this.qualityAnswerCount);
        dest.writeInt(this.browseCount);
        dest.writeInt(this.supportCount);
        dest.writeInt(this.waitReplyCount);
        dest.writeInt(this.questionCount);
        // Level comes last here, although the field is declared last too; keep both sides of the
        // parcel in step when adding fields.
        dest.writeInt(this.level);
    }

    /**
     * Mirrors writeToParcel read for read; a mismatch shifts every later int silently instead of
     * failing.
     */
    protected AskInfoBean(Parcel in) {
        this.userId = in.readString();
        this.userLink = in.readString();
        this.accountName = in.readString();
        this.photoUrl = in.readString();
        this.answerCount = in.readInt();
        this.type = in.readInt();
        this.qualityAnswerCount = in.readInt();
        this.browseCount = in.readInt();
        this.supportCount = in.readInt();
        this.waitReplyCount = in.readInt();
        this.questionCount = in.readInt();
        this.level = in.readInt();
    }

    public static final Parcelable.Creator<AskInfoBean> CREATOR = new Parcelable.Creator<AskInfoBean>() {
        @Override
        public AskInfoBean createFromParcel(Parcel source) {
            return new AskInfoBean(source);
        }

        @Override
        public AskInfoBean[] newArray(int size) {
            return new AskInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
