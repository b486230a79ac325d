package com.selsavex.zixun.model.home.qijiahao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * JSON keys come from the serialized names; the Java field bestCount is filled from
 * best_answer_count.
 */
public class RecmdUserBean implements Parcelable {
    @SerializedName(value = "user_id")
    private String userId;

    @SerializedName(value = "account_name")
    private String accountName;

    @SerializedName(value = "photo_url")
    private String photoUrl;

    @SerializedName(value = "professor_tag")
    private String professorTag;

    @SerializedName(value = "forum_level")
    private String forumLevel;

    @SerializedName(value = "forum_level_icon")
    private String forumLevelIcon;
    private String description;

    @SerializedName(value = "answer_count")
    private int answerCount;

    @SerializedName(value = "has_attention")
    private boolean hasAttention;

    @SerializedName(value = "fans_count")
    private int fansCount;

    @SerializedName(value = "article_count")
    private int articleCount;

    @SerializedName(value = "video_count")
    private int videoCount;

    @SerializedName(value = "best_answer_count")
    private int bestCount;

    @SerializedName(value = "note_count")
    private int noteCount;

    /**
     * type has no serialized name, so Gson matches it under the JSON key type; it is also parceled
     * last.
     */
    private int type;
    public String getForumLevelIcon() {
        return forumLevelIcon;
    }

    public void setForumLevelIcon(String forumLevelIcon) {
        this.forumLevelIcon = forumLevelIcon;
    }

    public RecmdUserBean() {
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

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getBestCount() {
        return bestCount;
    }

    public void setBestCount(int bestCount) {
        this.bestCount = bestCount;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProfessorTag() {
        return professorTag;
    }

    public void setProfessorTag(String professorTag) {
        this.professorTag = professorTag;
    }

    public String getForumLevel() {
        return forumLevel;
    }

    public void setForumLevel(String forumLevel) {
        this.forumLevel = forumLevel;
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
        dest.writeString(this.professorTag);
        dest.writeString(this.forumLevel);
        dest.writeString(this.forumLevelIcon);
        dest.writeString(this.description);
        dest.writeInt(this.answerCount);
        // Written as one byte, 1 or 0; any nonzero byte reads back as true.
        dest.writeByte(this.hasAttention ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.articleCount);
        dest.writeInt(this.videoCount);
        dest.writeInt(this.bestCount);
        dest.writeInt(this.noteCount);
        // type is written last; a new field should be added after it on both sides, or every later
        // read shifts.
        dest.writeInt(this.type);
    }

    /**
     * Reads must match writeToParcel one-for-one; a reordered int here would silently swap counts,
     * for example fansCount with articleCount, with no error.
     */
    protected RecmdUserBean(Parcel in) {
        this.userId = in.readString();
        this.accountName = in.readString();
        this.photoUrl = in.readString();
        this.professorTag = in.readString();
        this.forumLevel = in.readString();
        this.forumLevelIcon = in.readString();
        this.description = in.readString();
        this.answerCount = in.readInt();
        this.hasAttention = in.readByte() != 0;
        this.fansCount = in.readInt();
        this.articleCount = in.readInt();
        this.videoCount = in.readInt();
        this.bestCount = in.readInt();
        this.noteCount = in.readInt();
        this.type = in.readInt();
    }

    public static final Creator<RecmdUserBean> CREATOR = new Creator<RecmdUserBean>() {
        @Override
        public RecmdUserBean createFromParcel(Parcel source) {
            return new RecmdUserBean(source);
        }

        @Override
        public RecmdUserBean[] newArray(int size) {
            return new RecmdUserBean[size];
        }
    };
}
