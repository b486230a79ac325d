package com.selsavex.zixun.model.qa;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;

import java.util.List;

/**
 * Question list item for a multi-type adapter; getItemType returns type, which picks the row
 * layout.
 */
public class QAItemBean implements Parcelable, MultiItemEntity {
    // item类型
    public static int TYPE_DEFAULT = 0;// 普通类型
    public static int TYPE_BANNER = 1;// banner类型
    public static int TYPE_POP = 2;// 推荐回答者模块类型

    /**
     * Items parsed from JSON have no type key, so they stay TYPE_DEFAULT unless setType is called.
     */
    private int type = TYPE_DEFAULT;

    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_link")
    private String userLink;
    private String title;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("format_time")
    private String formatTime;
    @SerializedName("answer_user_id")
    private String answerUserId;
    @SerializedName("answer_count")
    private int answerCount;
    @SerializedName("answer_user_name")
    private String answerUserName;
    @SerializedName("answer_user_avatar")
    private String answerUserAvatar;
    @SerializedName("browse_count")
    private int browseCount;
    private String link;
    @SerializedName("virtual_read_count")
    private int virtualReadCount;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("last_reply_time")
    private String lastReplyTime;
    @SerializedName("answer_content")
    private String answerContent;
    @SerializedName("format_answer_time")
    private String formatAnswerTime;
    private String source;
    @SerializedName("label_list")
    private List<String> labelList;
    @SerializedName("head_photo_list")
    private List<String> headPhotoList;
    @SerializedName("designer_id")
    private String designerId;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("user_tags")
    private String userTags;
    @SerializedName("answer_cover")
    private String answerCover;

    // 热门回答者的list
    private List<RecmdUserBean> hotRepliers;
    private List<BannerAdEntity.BannerBean> bannerList;

    public QAItemBean() {
    }

    public List<BannerAdEntity.BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerAdEntity.BannerBean> bannerList) {
        this.bannerList = bannerList;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public String getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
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

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getVirtualReadCount() {
        return virtualReadCount;
    }

    public void setVirtualReadCount(int virtualReadCount) {
        this.virtualReadCount = virtualReadCount;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getLastReplyTime() {
        return lastReplyTime;
    }

    public void setLastReplyTime(String lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getFormatAnswerTime() {
        return formatAnswerTime;
    }

    public void setFormatAnswerTime(String formatAnswerTime) {
        this.formatAnswerTime = formatAnswerTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public List<String> getHeadPhotoList() {
        return headPhotoList;
    }

    public void setHeadPhotoList(List<String> headPhotoList) {
        this.headPhotoList = headPhotoList;
    }

    public String getDesignerId() {
        return designerId;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserTags() {
        return userTags;
    }

    public void setUserTags(String userTags) {
        this.userTags = userTags;
    }

    public String getAnswerCover() {
        return answerCover;
    }

    public void setAnswerCover(String answerCover) {
        this.answerCover = answerCover;
    }

    public List<RecmdUserBean> getHotRepliers() {
        return hotRepliers;
    }

    public void setHotRepliers(List<RecmdUserBean> hotRepliers) {
        this.hotRepliers = hotRepliers;
    }

    /**
     * The adapter uses this to choose the layout, so it has to return one of the TYPE_ constants.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static final Creator<QAItemBean> CREATOR = new Creator<QAItemBean>() {
        @Override
        public QAItemBean createFromParcel(Parcel source) {
            return new QAItemBean(source);
        }

        @Override
        public QAItemBean[] newArray(int size) {
            return new QAItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userLink);
        dest.writeString(this.title);
        dest.writeString(this.createTime);
        dest.writeString(this.formatTime);
        dest.writeString(this.answerUserId);
        dest.writeInt(this.answerCount);
        dest.writeString(this.answerUserName);
        dest.writeString(this.answerUserAvatar);
        dest.writeInt(this.browseCount);
        dest.writeString(this.link);
        dest.writeInt(this.virtualReadCount);
        dest.writeInt(this.categoryId);
        dest.writeString(this.lastReplyTime);
        dest.writeString(this.answerContent);
        dest.writeString(this.formatAnswerTime);
        dest.writeString(this.source);
        // Null string lists are written as null and come back as null from createStringArrayList.
        dest.writeStringList(this.labelList);
        dest.writeStringList(this.headPhotoList);
        dest.writeString(this.designerId);
        dest.writeString(this.shopId);
        dest.writeString(this.userTags);
        dest.writeString(this.answerCover);
        // type is parceled so a banner or recommendation row keeps its layout after being
        // restored.
        dest.writeInt(this.type);
        // These rely on RecmdUserBean.CREATOR and BannerBean.CREATOR when reading back.
        dest.writeTypedList(this.hotRepliers);
        dest.writeTypedList(this.bannerList);
    }

    /**
     * Reads in the same order as writeToParcel, ending with type, hotRepliers and bannerList.
     */
    protected QAItemBean(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userLink = in.readString();
        this.title = in.readString();
        this.createTime = in.readString();
        this.formatTime = in.readString();
        this.answerUserId = in.readString();
        this.answerCount = in.readInt();
        this.answerUserName = in.readString();
        this.answerUserAvatar = in.readString();
        this.browseCount = in.readInt();
        this.link = in.readString();
        this.virtualReadCount = in.readInt();
        this.categoryId = in.readInt();
        this.lastReplyTime = in.readString();
        this.answerContent = in.readString();
        this.formatAnswerTime = in.readString();
        this.source = in.readString();
        this.labelList = in.createStringArrayList();
        this.headPhotoList = in.createStringArrayList();
        this.designerId = in.readString();
        this.shopId = in.readString();
        this.userTags = in.readString();
        this.answerCover = in.readString();
        this.type = in.readInt();
        this.hotRepliers = in.createTypedArrayList(RecmdUserBean.CREATOR);
        this.bannerList = in.createTypedArrayList(BannerAdEntity.BannerBean.CREATOR);
    }
}
