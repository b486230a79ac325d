package com.selsavex.zixun.model.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Diary detail read from JSON and passed through a Parcel; fields without SerializedName use their own names
 * as JSON keys.
 */
public class DiaryDetailBean implements Parcelable {
    private String id;
    private String title;

    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("user_id")
    private String userId;
    private String area;
    @SerializedName("label_names")
    private String labelNames;

    private String city;
    private int status;

    /**
     * Sections that come from the JSON key live_diary_info_list; sections below is a separate list
     * with no SerializedName name.
     */
    @SerializedName("live_diary_info_list")
    private List<DiarySectionBean> diarySectionList;

    @SerializedName("template_style_name")
    private String template;  //模板

    @SerializedName("nickname")
    private String nickName;
    private String avatar;
    @SerializedName("house_type")
    private String houseType;//户型
    private String budget;//预算
    private String style;//风格

    @SerializedName("show_home_count")
    private int showHomeCount;// 被申请看房的次数
    @SerializedName("fans_count")
    private int fansCount;  // 粉丝数
    @SerializedName("user_identity")
    private int userIdentity;
    @SerializedName("has_attention")
    private boolean hasAttention;  // 有没有关注这个业主
    @SerializedName("collect_count")
    private int collectCount;// 被收藏的数量
    @SerializedName("vote_count")
    private int voteCount;// 被赞同的数量
    @SerializedName("share_count")
    private int shareCount;// 被分享的数量
    @SerializedName("comment_count")
    private int commentCount;// 被评论的数量
    @SerializedName("is_vote")
    private boolean isVote;
    @SerializedName("is_collect")
    private boolean isCollect;

    /**
     * With no annotation this list is matched by the key "sections"; it is parceled after every
     * other field.
     */
    private List<DiarySectionBean> sections;

    public DiaryDetailBean() {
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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public List<DiarySectionBean> getDiarySectionList() {
        return diarySectionList;
    }

    public void setDiarySectionList(List<DiarySectionBean> diarySectionList) {
        this.diarySectionList = diarySectionList;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getShowHomeCount() {
        return showHomeCount;
    }

    public void setShowHomeCount(int showHomeCount) {
        this.showHomeCount = showHomeCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * The field isVote gives the getter isVote and the setter setVote; the same goes for
     * isCollect.
     */
    public boolean isVote() {
        return isVote;
    }

    public void setVote(boolean vote) {
        isVote = vote;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public List<DiarySectionBean> getSections() {
        return sections;
    }

    public void setSections(List<DiarySectionBean> sections) {
        this.sections = sections;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one by one;
     * adding, removing or reordering a field here without the same change there shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeString(this.userId);
        dest.writeString(this.area);
        dest.writeString(this.labelNames);
        dest.writeString(this.city);
        dest.writeInt(this.status);
        dest.writeTypedList(this.diarySectionList);
        dest.writeString(this.template);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeString(this.houseType);
        dest.writeString(this.budget);
        dest.writeString(this.style);
        dest.writeInt(this.showHomeCount);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.userIdentity);
        // The booleans go in as single bytes, 1 or 0, and are read back as byte != 0.
        dest.writeByte(this.hasAttention ? (byte) 1 : (byte) 0);
        dest.writeInt(this.collectCount);
        dest.writeInt(this.voteCount);
        dest.writeInt(this.shareCount);
        dest.writeInt(this.commentCount);
        dest.writeByte(this.isVote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCollect ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.sections);
    }

    /**
     * Must read in exactly the order writeToParcel writes, with two typed lists at positions that
     * line up; an empty list round-trips as empty and a null list as null.
     */
    protected DiaryDetailBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.userId = in.readString();
        this.area = in.readString();
        this.labelNames = in.readString();
        this.city = in.readString();
        this.status = in.readInt();
        this.diarySectionList = in.createTypedArrayList(DiarySectionBean.CREATOR);
        this.template = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.houseType = in.readString();
        this.budget = in.readString();
        this.style = in.readString();
        this.showHomeCount = in.readInt();
        this.fansCount = in.readInt();
        this.userIdentity = in.readInt();
        this.hasAttention = in.readByte() != 0;
        this.collectCount = in.readInt();
        this.voteCount = in.readInt();
        this.shareCount = in.readInt();
        this.commentCount = in.readInt();
        this.isVote = in.readByte() != 0;
        this.isCollect = in.readByte() != 0;
        this.sections = in.createTypedArrayList(DiarySectionBean.CREATOR);
    }

    public static final Creator<DiaryDetailBean> CREATOR = new Creator<DiaryDetailBean>() {
        @Override
        public DiaryDetailBean createFromParcel(Parcel source) {
            return new DiaryDetailBean(source);
        }

        @Override
        public DiaryDetailBean[] newArray(int size) {
            return new DiaryDetailBean[size];
        }
    };
}
