/*
 * Holds one article as Gson parses it from JSON, with each field bound to the key in its
 * SerializedName, and lets it pass between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two sequences must always change together. The nested video
 * topic and share objects travel as Parcelables of their own, and the two booleans travel as
 * single bytes.
 */
package com.selsavex.zixun.model.article;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.video.VideoTopicEntity;
import com.selsavex.zixun.model.ShareEntity;
import java.util.List;

/**
 * An article row: title, cover, source, view count and link.
 */
public class ArticleEntity implements Parcelable {

    /**
     * A numeric id, unlike the String ids the open-params classes carry; when the key is absent it
     * stays 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("img")
    private String img;

    @SerializedName("link")
    private String link;

    @SerializedName("source")
    private String source;

    @SerializedName("source_photo_url")
    private String sourcePhotoUrl;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("format_time")
    private String formatTime;

    @SerializedName("view_count")
    private int viewCount;

    /**
     * Kept as a raw int; nothing here limits which values it may take.
     */
    @SerializedName("entity_type")
    private int entityType;

    /**
     * Null when the key is absent, and the parcel round trip keeps null as null rather than
     * turning it into an empty list.
     */
    @SerializedName("tag_list")
    private List<String> tagList;

    @SerializedName("source_id")
    private String sourceId;

    @SerializedName("bi_tags")
    private String biTags;

    @SerializedName("video_topic")
    private VideoTopicEntity videoTopic;

    @SerializedName("reply_count")
    private int replyCount;

    @SerializedName("support_count")
    private int supportCount;

    @SerializedName("has_supported")
    private boolean hasSupported;

    @SerializedName("collect_count")
    private int collectCount;

    @SerializedName("has_collected")
    private boolean hasCollected;

    @SerializedName("ext_info")
    private String extInfo;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("share")
    private ShareEntity shareEntity;

    public ArticleEntity() {
    }

    /**
     * Reads each value in exactly the order writeToParcel writes it. Reading one out of step
     * shifts every later value, for example by reading a string where an int was written. The
     * constructor is protected so that CREATOR and subclasses are the way in.
     */
    protected ArticleEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.img = in.readString();
        this.link = in.readString();
        this.source = in.readString();
        this.sourcePhotoUrl = in.readString();
        this.userName = in.readString();
        this.formatTime = in.readString();
        this.viewCount = in.readInt();
        this.entityType = in.readInt();
        this.tagList = in.createStringArrayList();
        this.sourceId = in.readString();
        this.biTags = in.readString();
        // Passes the nested type's class loader so the parcel can build a VideoTopicEntity; a null
        // topic written by writeToParcel comes back null.
        this.videoTopic = in.readParcelable(VideoTopicEntity.class.getClassLoader());
        this.replyCount = in.readInt();
        this.supportCount = in.readInt();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0, so a true value goes
        // out as 1 and comes back true.
        this.hasSupported = in.readByte() != 0;
        this.collectCount = in.readInt();
        this.hasCollected = in.readByte() != 0;
        this.extInfo = in.readString();
        this.videoUrl = in.readString();
        this.shareEntity = in.readParcelable(ShareEntity.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourcePhotoUrl() {
        return sourcePhotoUrl;
    }

    public void setSourcePhotoUrl(String sourcePhotoUrl) {
        this.sourcePhotoUrl = sourcePhotoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getBiTags() {
        return biTags;
    }

    public void setBiTags(String biTags) {
        this.biTags = biTags;
    }

    public VideoTopicEntity getVideoTopic() {
        return videoTopic;
    }

    public void setVideoTopic(VideoTopicEntity videoTopic) {
        this.videoTopic = videoTopic;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public boolean isHasSupported() {
        return hasSupported;
    }

    public void setHasSupported(boolean hasSupported) {
        this.hasSupported = hasSupported;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public ShareEntity getShareEntity() {
        return shareEntity;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire contract with the Parcel constructor: a new field needs its write
        // here and its read there, at the same position in both.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.link);
        dest.writeString(this.source);
        dest.writeString(this.sourcePhotoUrl);
        dest.writeString(this.userName);
        dest.writeString(this.formatTime);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.entityType);
        dest.writeStringList(this.tagList);
        dest.writeString(this.sourceId);
        dest.writeString(this.biTags);
        // The flags are passed on so the nested object is written under the same write context as
        // this one.
        dest.writeParcelable(this.videoTopic, flags);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.supportCount);
        // A boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.hasSupported ? (byte) 1 : (byte) 0);
        dest.writeInt(this.collectCount);
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        dest.writeString(this.extInfo);
        dest.writeString(this.videoUrl);
        dest.writeParcelable(this.shareEntity, flags);
    }


    /**
     * Android finds this static field by name to rebuild ArticleEntity objects from a parcel.
     * newArray backs typed collection reads, such as ArticleListEntity's createTypedArrayList
     * calls.
     */
    public static final Creator<ArticleEntity> CREATOR = new Creator<ArticleEntity>() {
        @Override
        public ArticleEntity createFromParcel(Parcel source) {
            return new ArticleEntity(source);
        }

        @Override
        public ArticleEntity[] newArray(int size) {
            return new ArticleEntity[size];
        }
    };
}
