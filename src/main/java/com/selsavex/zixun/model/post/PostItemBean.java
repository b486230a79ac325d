package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.share.ShareBean;
import com.selsavex.zixun.model.community.CommunityBaseEntity;
import com.selsavex.zixun.model.community.ItemBean.ThemeItemBean;
import com.selsavex.zixun.model.community.note.VideoEntity;
import com.selsavex.zixun.model.post.base.BasePostBean;

import java.util.List;

/**
 * Post row model that Gson fills from the API (keys come from the SerializedName annotations) and that
 * travels through Parcel. Field order in the Parcel constructor and in writeToParcel must match
 * one to one.
 */
public class PostItemBean extends BasePostBean implements MultiItemEntity {

    public static final Parcelable.Creator<PostItemBean> CREATOR = new Parcelable.Creator<PostItemBean>() {
        @Override
        public PostItemBean createFromParcel(Parcel in) {
            return new PostItemBean(in);
        }

        @Override
        public PostItemBean[] newArray(int size) {
            return new PostItemBean[size];
        }
    };
    /**
     * Has no SerializedName annotation; it is read and written by Gson under the key "type".
     */
    private int type;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName = "";
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("user_link")
    private String userLink;

    @SerializedName("create_time")
    private String createTime;
    @SerializedName("is_top")
    private int isTop;
    @SerializedName("is_down")
    private int isDown;
    @SerializedName("is_recommend")
    private int isRecommend;
    @SerializedName("recommend_level")
    private int recommendLevel;
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("support_count")
    private int supportCount;
    @SerializedName("cover_image_url")
    private String coverImageUrl;
    @SerializedName("first_content_text")
    private String firstContentText = "";
    @SerializedName("has_supported")
    private boolean hasSupported;
    @SerializedName("has_vote")
    private boolean hasVote;
    @SerializedName("has_attention")
    private boolean hasAttention;
    @SerializedName("has_collected")
    private boolean hasCollected;
    @SerializedName("image_list")
    private List<ImageEntity> imgList;
    private ShareEntity share;
    @SerializedName("theme_list")
    private List<ThemeItemBean> themeList;
    /** What a share of the row sends; built by the list as it binds the row, not sent by the server. */
    private transient ShareBean shareBean;
    @SerializedName("community_new")
    private CommunityBaseEntity community;
    @SerializedName("community_master")
    private CommunityBaseEntity master;
    private VideoEntity video;
    @SerializedName("display_type")
    private int displayType;
    @SerializedName("display_time")
    private String displayTime = "";
    /**
     * No SerializedName annotation, so Gson matches the JSON key "hotActivity" by field name.
     */
    private List<ActivityBean> hotActivity;
    private VoteEntity vote;
    @SerializedName("content_list")
    private List<PostContentEntity> contentList;
    @SerializedName("link_url")
    private String linkUrl = "";//文章链接地址
    @SerializedName("link_text")
    private String linkText = "";//文章标题
    @SerializedName("is_locked")
    private int isLocked;
    @SerializedName("verify_status")
    private int verifyStatus;
    @SerializedName("refuse_reason")
    private String refuseReason;
    @SerializedName("browse_count")
    private int browseCount;
    @SerializedName("format_browse_count")
    private String browseCountFormat;
    @SerializedName("store_link_url")
    private String storeLinkUrl;
    @SerializedName("forum_level_icon")
    private String levelIcon;
    @SerializedName("forum_level")
    private String forumLevel;
    @SerializedName("professor_tag")
    private String professorTag;
    @SerializedName("located_floor")
    private int locatedFloor;//楼层
    /**
     * Has no annotation like city and street, so it is only filled when the JSON key equals the
     * field name or a setter sets it. It still travels through the Parcel.
     */
    private boolean hasRead; //是否已读
    private String city;
    private String street;
    @SerializedName("vr_url")
    private String vrUrl;
    @SerializedName("vr_cover_img")
    private String vrCoverImg;
    @SerializedName("admin_tag")
    private String adminTag;
    @SerializedName("format_time")
    private String formatTime;
    @SerializedName("show_subscribe")
    private boolean showSubscribe;
    @SerializedName("lottery_link")
    private String lotteryLink;
    @SerializedName("shop_id")
    private String shopId;//店铺编号

    @SerializedName("can_edit")
    private boolean canEdit; //是否可编辑帖子

    @SerializedName("label_list")
    private List<String> labelList;

    @SerializedName("picture_count")
    private int pictureCount;

    @SerializedName("house_city")
    private String houseCity;

    @SerializedName("house_type")
    private String houseType;

    @SerializedName("house_style")
    private String houseStyle;

    @SerializedName("area")
    private String area;

    @SerializedName("budget")
    private String budget;

    public PostItemBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the base class has
     * consumed its own part. Adding, removing or reordering a field on one side only shifts every
     * later read and corrupts the object.
     */
    protected PostItemBean(Parcel in) {
        super(in);
        // linkUrl and linkText are written first here even though they are declared late, so their
        // position in the stream is fixed by this order, not by declaration order.
        linkUrl = in.readString();
        linkText = in.readString();
        type = in.readInt();
        userId = in.readString();
        userName = in.readString();
        userAvatar = in.readString();
        userLink = in.readString();
        createTime = in.readString();
        isTop = in.readInt();
        isDown = in.readInt();
        isRecommend = in.readInt();
        recommendLevel = in.readInt();
        isLocked = in.readInt();
        verifyStatus = in.readInt();
        refuseReason = in.readString();
        browseCount = in.readInt();
        browseCountFormat = in.readString();
        commentCount = in.readInt();
        supportCount = in.readInt();
        coverImageUrl = in.readString();
        firstContentText = in.readString();
        // Booleans travel as one byte, 1 or 0; any non-zero byte reads back as true.
        hasSupported = in.readByte() != 0;
        hasVote = in.readByte() != 0;
        hasAttention = in.readByte() != 0;
        hasCollected = in.readByte() != 0;
        // Nested parcelables need their own class loader, otherwise their CREATOR may not be found
        // when unparcelling.
        share = in.readParcelable(ShareEntity.class.getClassLoader());
        // Lists come back as new ArrayLists; a null list written by writeTypedList reads back as
        // null.
        imgList = in.createTypedArrayList(ImageEntity.CREATOR);
        community = in.readParcelable(CommunityBaseEntity.class.getClassLoader());
        master = in.readParcelable(CommunityBaseEntity.class.getClassLoader());
        video = in.readParcelable(VideoEntity.class.getClassLoader());
        displayType = in.readInt();
        displayTime = in.readString();
        hotActivity = in.createTypedArrayList(ActivityBean.CREATOR);
        vote = in.readParcelable(VoteEntity.class.getClassLoader());
        contentList = in.createTypedArrayList(PostContentEntity.CREATOR);
        storeLinkUrl = in.readString();
        levelIcon = in.readString();
        forumLevel = in.readString();
        professorTag = in.readString();
        locatedFloor = in.readInt();
        hasRead = in.readByte() != 0;
        city = in.readString();
        street = in.readString();
        vrUrl = in.readString();
        vrCoverImg = in.readString();
        adminTag = in.readString();
        formatTime = in.readString();
        themeList = in.createTypedArrayList(ThemeItemBean.CREATOR);
        showSubscribe = in.readByte() != 0;
        lotteryLink = in.readString();
        shopId = in.readString();
        canEdit = in.readByte() != 0;
        // labelList is the last field in the stream, so new fields should be appended after it on
        // both sides.
        labelList = in.createStringArrayList();
        pictureCount = in.readInt();
        houseCity = in.readString();
        houseType = in.readString();
        houseStyle = in.readString();
        area = in.readString();
        budget = in.readString();
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Only the value 1 counts as topped; 0, 2 or any other number gives false. getIsTop returns
     * the raw int.
     */
    public boolean isTop() {
        return isTop == 1;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsDown() {
        return isDown;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }

    /**
     * Same rule as isTop: only 1 means recommended.
     */
    public boolean isRecommend() {
        return isRecommend == 1;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getRecommendLevel() {
        return recommendLevel;
    }

    public void setRecommendLevel(int recommendLevel) {
        this.recommendLevel = recommendLevel;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public String getFirstContentText() {
        return firstContentText;
    }

    public void setFirstContentText(String firstContentText) {
        this.firstContentText = firstContentText;
    }

    public boolean isHasSupported() {
        return hasSupported;
    }

    public void setHasSupported(boolean hasSupported) {
        this.hasSupported = hasSupported;
    }

    public boolean isHasVote() {
        return hasVote;
    }

    public void setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public List<ImageEntity> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImageEntity> imgList) {
        this.imgList = imgList;
    }

    public List<ThemeItemBean> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<ThemeItemBean> themeList) {
        this.themeList = themeList;
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public CommunityBaseEntity getCommunity() {
        return community;
    }

    public void setCommunity(CommunityBaseEntity community) {
        this.community = community;
    }

    public CommunityBaseEntity getMaster() {
        return master;
    }

    public void setMaster(CommunityBaseEntity master) {
        this.master = master;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /**
     * The adapter picks its view type from displayType, so each displayType value the server sends
     * needs a matching registered layout.
     */
    @Override
    public int getItemType() {
        return displayType;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public List<ActivityBean> getHotActivity() {
        return hotActivity;
    }

    public void setHotActivity(List<ActivityBean> hotActivity) {
        this.hotActivity = hotActivity;
    }

    public VoteEntity getVote() {
        return vote;
    }

    public void setVote(VoteEntity vote) {
        this.vote = vote;
    }

    public List<PostContentEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<PostContentEntity> contentList) {
        this.contentList = contentList;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    /** Why the review turned the post down. */
    public String getRefuseReason() {
        return refuseReason;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public String getBrowseCountFormat() {
        return browseCountFormat;
    }

    public void setBrowseCountFormat(String browseCountFormat) {
        this.browseCountFormat = browseCountFormat;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getStoreLinkUrl() {
        return storeLinkUrl;
    }

    public void setStoreLinkUrl(String storeLinkUrl) {
        this.storeLinkUrl = storeLinkUrl;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getForumLevel() {
        return forumLevel;
    }

    public void setForumLevel(String forumLevel) {
        this.forumLevel = forumLevel;
    }

    public String getProfessorTag() {
        return professorTag;
    }

    public void setProfessorTag(String professorTag) {
        this.professorTag = professorTag;
    }

    public int getLocatedFloor() {
        return locatedFloor;
    }

    public void setLocatedFloor(int locatedFloor) {
        this.locatedFloor = locatedFloor;
    }

    public String getUserLink() {
        return userLink;
    }

    public void setUserLink(String userLink) {
        this.userLink = userLink;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    public String getVrCoverImg() {
        return vrCoverImg;
    }

    public void setVrCoverImg(String vrCoverImg) {
        this.vrCoverImg = vrCoverImg;
    }

    public String getAdminTag() {
        return adminTag;
    }

    public void setAdminTag(String adminTag) {
        this.adminTag = adminTag;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public boolean isShowSubscribe() {
        return showSubscribe;
    }

    public void setShowSubscribe(boolean showSubscribe) {
        this.showSubscribe = showSubscribe;
    }

    public String getLotteryLink() {
        return lotteryLink;
    }

    public void setLotteryLink(String lotteryLink) {
        this.lotteryLink = lotteryLink;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    /**
     * Must mirror the Parcel constructor field for field: same order, same write method for each
     * type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, so the constructor must call super(in) before reading
        // anything.
        super.writeToParcel(dest, flags);
        dest.writeString(linkUrl);
        dest.writeString(linkText);
        dest.writeInt(type);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeString(userLink);
        dest.writeString(createTime);
        dest.writeInt(isTop);
        dest.writeInt(isDown);
        dest.writeInt(isRecommend);
        dest.writeInt(recommendLevel);
        dest.writeInt(isLocked);
        dest.writeInt(verifyStatus);
        dest.writeString(refuseReason);
        dest.writeInt(browseCount);
        dest.writeString(browseCountFormat);
        dest.writeInt(commentCount);
        dest.writeInt(supportCount);
        dest.writeString(coverImageUrl);
        dest.writeString(firstContentText);
        dest.writeByte((byte) (hasSupported ? 1 : 0));
        dest.writeByte((byte) (hasVote ? 1 : 0));
        dest.writeByte((byte) (hasAttention ? 1 : 0));
        dest.writeByte((byte) (hasCollected ? 1 : 0));
        dest.writeParcelable(share, flags);
        dest.writeTypedList(imgList);
        dest.writeParcelable(community, flags);
        dest.writeParcelable(master, flags);
        dest.writeParcelable(video, flags);
        dest.writeInt(displayType);
        dest.writeString(displayTime);
        dest.writeTypedList(hotActivity);
        dest.writeParcelable(vote, flags);
        dest.writeTypedList(contentList);
        dest.writeString(storeLinkUrl);
        dest.writeString(levelIcon);
        dest.writeString(forumLevel);
        dest.writeString(professorTag);
        dest.writeInt(locatedFloor);
        dest.writeByte((byte) (hasRead ? 1 : 0));
        dest.writeString(city);
        dest.writeString(street);
        dest.writeString(vrUrl);
        dest.writeString(vrCoverImg);
        dest.writeString(adminTag);
        dest.writeString(formatTime);
        dest.writeTypedList(themeList);
        dest.writeByte((byte) (showSubscribe ? 1 : 0));
        dest.writeString(lotteryLink);
        dest.writeString(shopId);
        dest.writeByte((byte) (canEdit ? 1 : 0));
        dest.writeStringList(labelList);
        dest.writeInt(pictureCount);
        dest.writeString(houseCity);
        dest.writeString(houseType);
        dest.writeString(houseStyle);
        dest.writeString(area);
        dest.writeString(budget);
    }

    public int getPictureCount() {
        return pictureCount;
    }

    public String getHouseCity() {
        return houseCity;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getHouseStyle() {
        return houseStyle;
    }

    public String getArea() {
        return area;
    }

    public String getBudget() {
        return budget;
    }

    /**
     * 0 means no file descriptors among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
