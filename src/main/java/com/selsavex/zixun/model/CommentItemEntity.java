package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.community.ItemBean.TopicSecCommentBean;
import com.selsavex.zixun.model.post.PostContentEntity;

import java.util.List;

/**
 * One row in a multi-type comment list; getItemType selects which ITEM_TYPE_* layout the row uses.
 */
public class CommentItemEntity extends BaseEntity implements Parcelable, MultiItemEntity {

    @SerializedName("secondary_comment_list")
    private List<TopicSecCommentBean> secondaryCommentList;
    @SerializedName("secondary_total_records")
    private int secondaryTotalRecords;


    public static final Creator<CommentItemEntity> CREATOR = new Creator<CommentItemEntity>() {
        @Override
        public CommentItemEntity createFromParcel(Parcel source) {
            return new CommentItemEntity(source);
        }

        @Override
        public CommentItemEntity[] newArray(int size) {
            return new CommentItemEntity[size];
        }
    };
    /**
     * Row type codes returned by getItemType; each code must stay distinct.
     */
    public static final int ITEM_TYPE_COMMENT_TITLE = 0;
    public static final int ITEM_TYPE_COMMENT_CONTENT = 1;
    public static final int ITEM_TYPE_NOTE_TEXT = 2;
    public static final int ITEM_TYPE_NOTE_IMG = 3;
    public static final int ITEM_TYPE_AUDIO = 4;
    public static final int ITEM_TYPE_NOTE_OTHER = 5;
    public static final int ITEM_TYPE_TAB = 6;
    /**
     * Defaults to 1 (ITEM_TYPE_COMMENT_CONTENT), so an entity built without setItemType is treated
     * as a comment body row.
     */
    private int itemType = 1;
    /** The complaint comment a reply answers. */
    @SerializedName("parent_complaint_comment_id")
    private String parentComplaintCommentId;
    /**
     * isLast, isExpand and isCommentExpand are display state; they are parcelled but set only
     * through setters.
     */
    private boolean isLast;
    private boolean isExpand;
    private boolean isCommentExpand;
    @SerializedName("is_recommend")
    private int isRecommend;
    @SerializedName("user_link")
    private String userLink;
    @SerializedName("comment_user_link")
    private String commentUserLink;
    private int gold;
    @SerializedName("comment_id")
    private String commentId;
    @SerializedName("commentStatus")
    private String commentStatus;
    @SerializedName("comment_content")
    private String commentContent;

    /**
     * A comment counts as deleted only when the status is exactly "0". Putting the constant first
     * means a null status returns false without throwing.
     */
    public boolean isCommentDelete() {
        return "0".equals(commentStatus);
    }

    /**
     * Any positive value counts as recommended, so 2 is treated the same as 1; zero and negatives
     * do not.
     */
    public boolean isRecommend() {
        return getIsRecommend() > 0;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    private String link;
    private String id;
    @SerializedName("comment_user_name")
    private String commentUserName;
    @SerializedName("comment_user_id")
    private String commentUserId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_photo")
    private String userPhoto;
    @SerializedName("add_time")
    private String addTime;
    @SerializedName("format_time")
    private String formatTime;
    private String content;
    @SerializedName("support_count")
    private int supportCount;
    @SerializedName("reply_count")
    private int replyCount;
    @SerializedName("has_supported")
    private boolean hasSupported;
    @SerializedName("has_attention")
    private boolean hasAttention;
    @SerializedName("is_self")
    private boolean isSelf;
    @SerializedName("image_list")
    private List<ImageEntity> imageList;
    private int floor;
    @SerializedName("comment_floor")
    private int commentFloor;
    @SerializedName("comment_image_list")
    private List<ImageEntity> commImageList;
    /**
     * Held as a long and parcelled with writeLong/readLong; changing the type means changing both
     * calls.
     */
    @SerializedName("coins")
    private long coins;


    @SerializedName("forum_level")
    private String forumLevel;
    @SerializedName("forum_level_icon")
    private String levelIcon;
    @SerializedName("admin_tag")
    private String adminTag;
    @SerializedName("professor_tag")
    private String professorTag;
    @SerializedName("recommend_level")
    private int recommendLevel;

    /**
     * posterId, isHot and entity have no annotation like the fields above; they are still
     * parcelled.
     */
    private String posterId;
    private boolean isHot;
    private PostContentEntity entity;

    public CommentItemEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after BaseEntity's fields. Any
     * mismatch misaligns every later read.
     */
    protected CommentItemEntity(Parcel in) {
        super(in);
        // itemType is the first field after the base fields and is read as an int.
        this.itemType = in.readInt();
        this.isLast = in.readByte() != 0;
        this.isExpand = in.readByte() != 0;
        this.isCommentExpand = in.readByte() != 0;
        this.gold = in.readInt();
        this.commentId = in.readString();
        this.commentStatus = in.readString();
        this.commentContent = in.readString();
        this.userLink = in.readString();
        this.commentUserLink = in.readString();
        this.link = in.readString();
        this.id = in.readString();
        this.commentUserName = in.readString();
        this.commentUserId = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userPhoto = in.readString();
        this.addTime = in.readString();
        this.formatTime = in.readString();
        this.content = in.readString();
        this.supportCount = in.readInt();
        this.replyCount = in.readInt();
        this.hasSupported = in.readByte() != 0;
        this.hasAttention = in.readByte() != 0;
        this.isSelf = in.readByte() != 0;
        // Both image lists are rebuilt with ImageEntity.CREATOR and come back as ArrayList, or
        // null if they were null.
        this.imageList = in.createTypedArrayList(ImageEntity.CREATOR);
        this.floor = in.readInt();
        this.commentFloor = in.readInt();
        this.commImageList = in.createTypedArrayList(ImageEntity.CREATOR);
        this.coins = in.readLong();
        // isRecommend is parcelled late in the sequence, after coins, not beside its declaration.
        this.isRecommend = in.readInt();
        this.forumLevel = in.readString();
        this.levelIcon = in.readString();
        this.adminTag = in.readString();
        this.professorTag = in.readString();
        this.recommendLevel = in.readInt();
        this.posterId = in.readString();
        this.isHot = in.readByte() != 0;
        // Uses PostContentEntity's class loader so the nested parcelable can be resolved. A null
        // entity written by writeParcelable reads back as null.
        this.entity = in.readParcelable(PostContentEntity.class.getClassLoader());
        this.secondaryCommentList = in.createTypedArrayList(TopicSecCommentBean.CREATOR);
        this.secondaryTotalRecords = in.readInt();
        this.parentComplaintCommentId = in.readString();
    }

    public List<TopicSecCommentBean> getSecondaryCommentList() {
        return secondaryCommentList;
    }

    public void setSecondaryCommentList(List<TopicSecCommentBean> secondaryCommentList) {
        this.secondaryCommentList = secondaryCommentList;
    }

    public int getSecondaryTotalRecords() {
        return secondaryTotalRecords;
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

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public boolean isHasSupported() {
        return hasSupported;
    }

    public void setHasSupported(boolean hasSupported) {
        this.hasSupported = hasSupported;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getAdminTag() {
        return adminTag;
    }

    public void setAdminTag(String adminTag) {
        this.adminTag = adminTag;
    }

    public String getProfessorTag() {
        return professorTag;
    }

    public void setProfessorTag(String professorTag) {
        this.professorTag = professorTag;
    }

    public int getRecommendLevel() {
        return recommendLevel;
    }

    public void setRecommendLevel(int recommendLevel) {
        this.recommendLevel = recommendLevel;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getUserLink() {
        return userLink;
    }

    public void setUserLink(String userLink) {
        this.userLink = userLink;
    }

    public String getCommentUserLink() {
        return commentUserLink;
    }

    public void setCommentUserLink(String commentUserLink) {
        this.commentUserLink = commentUserLink;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Required by MultiItemEntity. The value should be one of the ITEM_TYPE_* constants for the
     * adapter to pick a layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isCommentExpand() {
        return isCommentExpand;
    }

    public void setCommentExpand(boolean commentExpand) {
        isCommentExpand = commentExpand;
    }

    public List<ImageEntity> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageEntity> imageList) {
        this.imageList = imageList;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getCommentFloor() {
        return commentFloor;
    }

    public void setCommentFloor(int commentFloor) {
        this.commentFloor = commentFloor;
    }

    public List<ImageEntity> getCommImageList() {
        return commImageList;
    }

    public void setCommImageList(List<ImageEntity> commImageList) {
        this.commImageList = commImageList;
    }

    public String getForumLevel() {
        return forumLevel;
    }

    public void setForumLevel(String forumLevel) {
        this.forumLevel = forumLevel;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setIsLast(boolean last) {
        isLast = last;
    }

    public boolean isLast() {
        return isLast;
    }

    public PostContentEntity getPostContentEntity() {
        return entity;
    }

    public void setPostContentEntity(PostContentEntity entity) {
        this.entity = entity;
    }

    public String getPosterId() {
        return posterId;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel layout: base fields, then this class's fields in the fixed order below. Keep it in
     * step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first because the constructor calls super(in) before reading anything else.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.itemType);
        dest.writeByte(this.isLast ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCommentExpand ? (byte) 1 : (byte) 0);
        dest.writeInt(this.gold);
        dest.writeString(this.commentId);
        dest.writeString(this.commentStatus);
        dest.writeString(this.commentContent);
        dest.writeString(this.userLink);
        dest.writeString(this.commentUserLink);
        dest.writeString(this.link);
        dest.writeString(this.id);
        dest.writeString(this.commentUserName);
        dest.writeString(this.commentUserId);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userPhoto);
        dest.writeString(this.addTime);
        dest.writeString(this.formatTime);
        dest.writeString(this.content);
        dest.writeInt(this.supportCount);
        dest.writeInt(this.replyCount);
        dest.writeByte(this.hasSupported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAttention ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelf ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.imageList);
        dest.writeInt(this.floor);
        dest.writeInt(this.commentFloor);
        dest.writeTypedList(this.commImageList);
        dest.writeLong(this.coins);
        dest.writeInt(this.isRecommend);
        dest.writeString(this.forumLevel);
        dest.writeString(this.levelIcon);
        dest.writeString(this.adminTag);
        dest.writeString(this.professorTag);
        dest.writeInt(this.recommendLevel);
        dest.writeString(this.posterId);
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.entity, flags);
        dest.writeTypedList(this.secondaryCommentList);
        dest.writeInt(this.secondaryTotalRecords);
        dest.writeString(this.parentComplaintCommentId);
    }

    public String getParentComplaintCommentId() {
        return parentComplaintCommentId;
    }

    public void setParentComplaintCommentId(String parentComplaintCommentId) {
        this.parentComplaintCommentId = parentComplaintCommentId;
    }
}
