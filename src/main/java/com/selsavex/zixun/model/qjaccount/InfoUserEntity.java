package com.selsavex.zixun.model.qjaccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ShareEntity;

import java.util.List;

/**
 * User profile as read from JSON and passed between components as a Parcelable.
 */
public class InfoUserEntity implements Parcelable {
    @SerializedName("user_id")
    private int userId;
    @SerializedName("account_name")
    private String accountName;
    @SerializedName("photo_url")
    private String photoUrl;
    private String description;
    @SerializedName("answer_count")
    private int answerCount;
    private int type;
    @SerializedName("case_count")
    private int caseCount;//案例数量
    @SerializedName("worker_count")
    private int workerCount;//约工长量
    @SerializedName("designer_count")
    private int designerCount;//设计师
    @SerializedName("working_times")
    private int workingTimes;//服务次数
    @SerializedName("forum_level_icon")
    private String forumLevelIcon;
    @SerializedName("forum_level")
    private String forumLevel;
    @SerializedName("fans_count")
    private int fansCount;
    @SerializedName("article_count")
    private int articleCount;
    @SerializedName("note_count")
    private int noteCount;
    @SerializedName("following_count")
    private int followingCount;
    @SerializedName("public_praise")
    private int publicPraise;
    @SerializedName("view_link")
    private String viewLink;
    @SerializedName("has_attention")
    private boolean hasAttention;
    @SerializedName("forum_honor_icons")
    private List<String> forumHonorIcons;
    @SerializedName("professor_tag")
    private String professorTag;
    @SerializedName("admin_tag")
    private String adminTag;
    @SerializedName("video_count")
    private int videoCount;
    @SerializedName("show_subscribe")
    private boolean showSubscribe;
    @SerializedName("webcast_count")
    private int webcastCount;
    @SerializedName("designer_link")
    private String designerLink;

    /** How many live broadcasts the user has (0: no live tab). */
    public int getWebcastCount() {
        return webcastCount;
    }

    /** The page of the user's designer profile, when the user is a designer. */
    public String getDesignerLink() {
        return designerLink;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    /**
     * Has no JSON name annotation, so it maps to the JSON key "share" by field name.
     */
    ShareEntity share;

    public String getViewLink() {
        return viewLink;
    }

    public void setViewLink(String viewLink) {
        this.viewLink = viewLink;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCaseCount() {
        return caseCount;
    }

    public void setCaseCount(int caseCount) {
        this.caseCount = caseCount;
    }

    public int getWorkerCount() {
        return workerCount;
    }

    public void setWorkerCount(int workerCount) {
        this.workerCount = workerCount;
    }

    public int getDesignerCount() {
        return designerCount;
    }

    public void setDesignerCount(int designerCount) {
        this.designerCount = designerCount;
    }

    public int getWorkingTimes() {
        return workingTimes;
    }

    public void setWorkingTimes(int workingTimes) {
        this.workingTimes = workingTimes;
    }

    public String getForumLevel() {
        return forumLevel;
    }

    public void setForumLevel(String forumLevel) {
        this.forumLevel = forumLevel;
    }

    public String getForumLevelIcon() {
        return forumLevelIcon;
    }

    public void setForumLevelIcon(String forumLevelIcon) {
        this.forumLevelIcon = forumLevelIcon;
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

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getPublicPraise() {
        return publicPraise;
    }

    public void setPublicPraise(int publicPraise) {
        this.publicPraise = publicPraise;
    }

    public List<String> getForumHonorIcons() {
        return forumHonorIcons;
    }

    public void setForumHonorIcons(List<String> forumHonorIcons) {
        this.forumHonorIcons = forumHonorIcons;
    }

    public String getProfessorTag() {
        return professorTag;
    }

    public void setProfessorTag(String professorTag) {
        this.professorTag = professorTag;
    }

    public String getAdminTag() {
        return adminTag;
    }

    public void setAdminTag(String adminTag) {
        this.adminTag = adminTag;
    }

    public InfoUserEntity() {
    }

    public boolean isShowSubscribe() {
        return showSubscribe;
    }

    public void setShowSubscribe(boolean showSubscribe) {
        this.showSubscribe = showSubscribe;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor must read back in the same
     * order and type. Adding, removing or reordering a field here without the same change there
     * shifts every later read. videoCount and showSubscribe are never written, so they come back
     * as 0 and false after a parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.accountName);
        dest.writeString(this.photoUrl);
        dest.writeString(this.description);
        dest.writeInt(this.answerCount);
        dest.writeInt(this.type);
        dest.writeInt(this.caseCount);
        dest.writeInt(this.workerCount);
        dest.writeInt(this.designerCount);
        dest.writeInt(this.workingTimes);
        dest.writeString(this.forumLevelIcon);
        dest.writeString(this.forumLevel);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.articleCount);
        dest.writeInt(this.noteCount);
        dest.writeInt(this.followingCount);
        dest.writeInt(this.publicPraise);
        dest.writeString(this.viewLink);
        // A Parcel has no boolean write here, so true is stored as byte 1 and false as byte 0.
        dest.writeByte(this.hasAttention ? (byte) 1 : (byte) 0);
        // A null list is written so that the reader gets null back, and an empty list comes back
        // empty.
        dest.writeStringList(this.forumHonorIcons);
        dest.writeString(this.professorTag);
        dest.writeString(this.adminTag);
        // share may be null; writeParcelable records that, and readParcelable then returns null.
        dest.writeParcelable(this.share, flags);
        dest.writeInt(this.webcastCount);
        dest.writeString(this.designerLink);
    }

    /**
     * Reads must mirror writeToParcel exactly, one for one and of the same type.
     */
    protected InfoUserEntity(Parcel in) {
        this.userId = in.readInt();
        this.accountName = in.readString();
        this.photoUrl = in.readString();
        this.description = in.readString();
        this.answerCount = in.readInt();
        this.type = in.readInt();
        this.caseCount = in.readInt();
        this.workerCount = in.readInt();
        this.designerCount = in.readInt();
        this.workingTimes = in.readInt();
        this.forumLevelIcon = in.readString();
        this.forumLevel = in.readString();
        this.fansCount = in.readInt();
        this.articleCount = in.readInt();
        this.noteCount = in.readInt();
        this.followingCount = in.readInt();
        this.publicPraise = in.readInt();
        this.viewLink = in.readString();
        // Any nonzero byte counts as true, matching the 1/0 written for hasAttention.
        this.hasAttention = in.readByte() != 0;
        this.forumHonorIcons = in.createStringArrayList();
        this.professorTag = in.readString();
        this.adminTag = in.readString();
        // ShareEntity's class loader is passed so that the nested parcelable can be found when it
        // is read back.
        this.share = in.readParcelable(ShareEntity.class.getClassLoader());
        this.webcastCount = in.readInt();
        this.designerLink = in.readString();
    }

    public static final Parcelable.Creator<InfoUserEntity> CREATOR = new Parcelable.Creator<InfoUserEntity>() {
        @Override
        public InfoUserEntity createFromParcel(Parcel source) {
            return new InfoUserEntity(source);
        }

        @Override
        public InfoUserEntity[] newArray(int size) {
            return new InfoUserEntity[size];
        }
    };
}
