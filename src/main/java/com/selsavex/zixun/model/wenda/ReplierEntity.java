package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model of a user who can answer questions, with invite and follow flags; it is filled from JSON
 * and can be parcelled.
 */
public class ReplierEntity implements Parcelable {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("account_name")
    private String accountName;
    @SerializedName("photo_url")
    private String photoUrl;
    private String description;
    @SerializedName("total_point")
    private int totalPoint;
    private int type;
    private int level;
    @SerializedName("answer_count")
    private int answerCount;
    /**
     * The explicit false matches the Java default; with Gson, a response missing has_invite leaves
     * the field false either way.
     */
    @SerializedName("has_invite")
    private boolean hasInvite = false;
    @SerializedName("has_attention")
    private boolean hasAttention;
    @SerializedName("user_link")
    private String userLink;

    public ReplierEntity() {
    }

    /**
     * The read order must match writeToParcel exactly: four strings, four ints, two flag bytes,
     * then userLink.
     */
    protected ReplierEntity(Parcel in) {
        this.userId = in.readString();
        this.accountName = in.readString();
        this.photoUrl = in.readString();
        this.description = in.readString();
        this.totalPoint = in.readInt();
        this.type = in.readInt();
        this.level = in.readInt();
        this.answerCount = in.readInt();
        // Each flag is one byte; any nonzero value reads as true, and the written values are 1 or
        // 0.
        this.hasInvite = in.readByte() != 0;
        this.hasAttention = in.readByte() != 0;
        this.userLink = in.readString();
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public boolean isHasInvite() {
        return hasInvite;
    }

    public void setHasInvite(boolean hasInvite) {
        this.hasInvite = hasInvite;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public String getUserLink() {
        return userLink;
    }

    public void setUserLink(String userLink) {
        this.userLink = userLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.accountName);
        dest.writeString(this.photoUrl);
        dest.writeString(this.description);
        dest.writeInt(this.totalPoint);
        dest.writeInt(this.type);
        dest.writeInt(this.level);
        dest.writeInt(this.answerCount);
        // hasInvite is written before hasAttention; swapping the two writes without swapping the
        // reads would exchange the flags with no error.
        dest.writeByte((byte) (this.hasInvite ? 1 : 0));
        dest.writeByte((byte) (this.hasAttention ? 1 : 0));
        dest.writeString(this.userLink);
    }

    public static final Creator<ReplierEntity> CREATOR = new Creator<ReplierEntity>() {
        @Override
        public ReplierEntity createFromParcel(Parcel source) {
            return new ReplierEntity(source);
        }

        @Override
        public ReplierEntity[] newArray(int size) {
            return new ReplierEntity[size];
        }
    };
}
