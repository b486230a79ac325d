/*
 * Holds the full reply for one article: its id, title and thumbnail, the author, the support,
 * collect and subscribe flags with their counts, ordered content blocks, share data, view and time
 * strings, video fields, and a list of related article records. Gson fills it from JSON keys.
 * writeToParcel writes BaseEntity's fields and then these fields in one fixed order, which the
 * Parcel constructor reads back. Content blocks and records are typed lists rebuilt with their
 * CREATORs, and share is a nested Parcelable. The fields from type onward have getters only.
 */
package com.selsavex.zixun.model.article;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ShareEntity;
import java.util.List;

/**
 * An article with its author, social state, contents and related records.
 */
public class ArticleDetailInfo extends BaseEntity {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_photo_url")
    private String userPhotoUrl;

    /**
     * Boolean flags parse from JSON booleans and are false when their key is absent.
     */
    @SerializedName("has_supported")
    private boolean hasSupported;

    @SerializedName("has_collected")
    private boolean hasCollected;

    @SerializedName("support_count")
    private int supportCount;

    @SerializedName("comment_count")
    private int commentCount;

    /**
     * The blocks are kept in the order the JSON lists them. The list is null if the key is
     * missing.
     */
    @SerializedName("content_list")
    private List<ArticleContentEntity> contentList;

    /** 1: a picture post (pictures shown in a pager); otherwise an article with a title. */
    @SerializedName("type")
    private int type;

    @SerializedName("description")
    private String description;

    @SerializedName("share")
    private ShareEntity share;

    @SerializedName("share_link")
    private String shareLink;

    @SerializedName("share_image")
    private String shareImage;

    @SerializedName("has_subscribed")
    private boolean hasSubscribed;

    @SerializedName("favorite_count")
    private int favoriteCount;

    /**
     * Kept as a string, like formatViewCount. Nothing here parses either of them into a number.
     */
    @SerializedName("view_count")
    private String viewCount;

    @SerializedName("format_view_count")
    private String formatViewCount;

    @SerializedName("format_input_time")
    private String formatInputTime;

    @SerializedName("video_url")
    private String videoUrl;

    /** 0: a landscape video; otherwise portrait. */
    @SerializedName("video_direction")
    private int videoDirection;

    @SerializedName("records")
    private List<com.selsavex.zixun.model.article.ArticleEntity> records;

    public ArticleDetailInfo() {
    }

    /**
     * The read order differs from the declaration order: records is read right after contentList,
     * before type. Any change must follow writeToParcel, not the order of the field list.
     */
    protected ArticleDetailInfo(Parcel in) {
        super(in);
        this.id = in.readString();
        this.title = in.readString();
        this.thumb = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userPhotoUrl = in.readString();
        // Each boolean travels as one byte. writeToParcel writes 1 or 0, and any non-zero byte
        // reads as true.
        this.hasSupported = in.readByte() != 0;
        this.hasCollected = in.readByte() != 0;
        this.supportCount = in.readInt();
        this.commentCount = in.readInt();
        this.contentList = in.createTypedArrayList(ArticleContentEntity.CREATOR);
        this.records = in.createTypedArrayList(com.selsavex.zixun.model.article.ArticleEntity.CREATOR);
        this.type = in.readInt();
        this.description = in.readString();
        // ShareEntity is loaded with its own class loader. A share written as null comes back as
        // null.
        this.share = in.readParcelable(ShareEntity.class.getClassLoader());
        this.shareLink = in.readString();
        this.shareImage = in.readString();
        this.hasSubscribed = in.readByte() != 0;
        this.favoriteCount = in.readInt();
        this.viewCount = in.readString();
        this.formatViewCount = in.readString();
        this.formatInputTime = in.readString();
        this.videoUrl = in.readString();
        this.videoDirection = in.readInt();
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public boolean isHasSupported() {
        return hasSupported;
    }

    public void setHasSupported(boolean hasSupported) {
        this.hasSupported = hasSupported;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<ArticleContentEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<ArticleContentEntity> contentList) {
        this.contentList = contentList;
    }

    public List<com.selsavex.zixun.model.article.ArticleEntity> getRecords() {
        return records;
    }

    public void setRecords(List<com.selsavex.zixun.model.article.ArticleEntity> records) {
        this.records = records;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public ShareEntity getShare() {
        return share;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareImage() {
        return shareImage;
    }

    public boolean isHasSubscribed() {
        return hasSubscribed;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getFormatViewCount() {
        return formatViewCount;
    }

    public String getFormatInputTime() {
        return formatInputTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoDirection() {
        return videoDirection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseEntity's fields come first, then this class's fields in the same order as the Parcel
        // constructor. For example, if writeTypedList(records) were moved after writeInt(type),
        // the constructor would read type's int as the size of records. With type 1, it would try
        // to build one ArticleEntity out of the bytes that follow.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.thumb);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userPhotoUrl);
        // true is written as byte 1 and false as byte 0, and the constructor reads them back with
        // readByte() != 0.
        dest.writeByte(this.hasSupported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.supportCount);
        dest.writeInt(this.commentCount);
        dest.writeTypedList(this.contentList);
        dest.writeTypedList(this.records);
        dest.writeInt(this.type);
        dest.writeString(this.description);
        // writeParcelable also stores the class name of share so that readParcelable can find its
        // CREATOR. A null share is written as a null marker.
        dest.writeParcelable(this.share, flags);
        dest.writeString(this.shareLink);
        dest.writeString(this.shareImage);
        dest.writeByte(this.hasSubscribed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.favoriteCount);
        dest.writeString(this.viewCount);
        dest.writeString(this.formatViewCount);
        dest.writeString(this.formatInputTime);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.videoDirection);
    }


    /**
     * Android uses this to rebuild the whole detail, lists and nested share included, from a
     * Parcel.
     */
    public static final Creator<ArticleDetailInfo> CREATOR = new Creator<ArticleDetailInfo>() {
        @Override
        public ArticleDetailInfo createFromParcel(Parcel source) {
            return new ArticleDetailInfo(source);
        }

        @Override
        public ArticleDetailInfo[] newArray(int size) {
            return new ArticleDetailInfo[size];
        }
    };
}
