package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Author of an answer; its type decides which row layout AnswerEntity reports.
 */
public class AnswerUser implements Parcelable {


    /**
     * Fallback view type used by AnswerEntity for any type other than the three below.
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * These three values are the only types AnswerEntity passes through unchanged; a new type must
     * be added there too or it falls back to TYPE_DEFAULT.
     */
    public static final int TYPE_USER = 2;
    public static final int TYPE_COMPANY = 5;
    public static final int TYPE_DESIGNER = 8;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("account_name")
    private String accountName;
    @SerializedName("photo_url")
    private String photoUrl;
    /**
     * Bound to the JSON key "level"; type below binds to "type" the same way.
     */
    private int level;
    @SerializedName("answer_count")
    private int answerCount;
    private int type;
    @SerializedName("description")
    private String description;
    @SerializedName("user_link")
    private String userLink;
    @SerializedName("case_count")
    private int caseCount;
    @SerializedName("designer_count")
    private int designerCount;
    @SerializedName("worker_count")
    private int workerCount;
    @SerializedName("working_times")
    private int workingTimes;
    @SerializedName("has_attention")
    private boolean hasAttention;
    @SerializedName("public_praise")
    private int publicPraise;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserLink() {
        return userLink;
    }

    public void setUserLink(String userLink) {
        this.userLink = userLink;
    }

    public int getCaseCount() {
        return caseCount;
    }

    public void setCaseCount(int caseCount) {
        this.caseCount = caseCount;
    }

    public int getDesignerCount() {
        return designerCount;
    }

    public void setDesignerCount(int designerCount) {
        this.designerCount = designerCount;
    }

    public int getWorkerCount() {
        return workerCount;
    }

    public void setWorkerCount(int workerCount) {
        this.workerCount = workerCount;
    }

    public int getWorkingTimes() {
        return workingTimes;
    }

    public void setWorkingTimes(int workingTimes) {
        this.workingTimes = workingTimes;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public int getPublicPraise() {
        return publicPraise;
    }

    public void setPublicPraise(int publicPraise) {
        this.publicPraise = publicPraise;
    }

    public AnswerUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fourteen values are written in a fixed order that the parcel constructor reads back one for
     * one; a field added or moved on only one side misreads every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.accountName);
        dest.writeString(this.photoUrl);
        dest.writeInt(this.level);
        dest.writeInt(this.answerCount);
        dest.writeInt(this.type);
        dest.writeString(this.description);
        dest.writeString(this.userLink);
        dest.writeInt(this.caseCount);
        dest.writeInt(this.designerCount);
        dest.writeInt(this.workerCount);
        dest.writeInt(this.workingTimes);
        // The boolean goes as a single byte, 1 or 0, between workingTimes and publicPraise.
        dest.writeByte(this.hasAttention ? (byte) 1 : (byte) 0);
        dest.writeInt(this.publicPraise);
    }

    /**
     * Reads in the exact order writeToParcel writes.
     */
    protected AnswerUser(Parcel in) {
        this.userId = in.readString();
        this.accountName = in.readString();
        this.photoUrl = in.readString();
        this.level = in.readInt();
        this.answerCount = in.readInt();
        this.type = in.readInt();
        this.description = in.readString();
        this.userLink = in.readString();
        this.caseCount = in.readInt();
        this.designerCount = in.readInt();
        this.workerCount = in.readInt();
        this.workingTimes = in.readInt();
        // Any nonzero byte counts as true.
        this.hasAttention = in.readByte() != 0;
        this.publicPraise = in.readInt();
    }

    public static final Parcelable.Creator<AnswerUser> CREATOR = new Parcelable.Creator<AnswerUser>() {
        @Override
        public AnswerUser createFromParcel(Parcel source) {
            return new AnswerUser(source);
        }

        @Override
        public AnswerUser[] newArray(int size) {
            return new AnswerUser[size];
        }
    };
}
