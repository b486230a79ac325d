/*
 * Serves two roles: each instance is one row of the video list, and its records field holds a page
 * of such rows, so Gson can parse a whole page into one VideoListEntity whose records are the
 * rows. Rows come from the annotated JSON keys, except itemType and speciaEntity, which carry no
 * SerializedName. As a MultiItemEntity, getItemType tells the list adapter which layout a row
 * uses. The Parcel constructor and writeToParcel handle the BaseListEntity part first, then this
 * class's fields in one fixed order, and records parcel recursively through CREATOR.
 */
package com.selsavex.zixun.model.video;

import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.BaseListEntity;
import java.util.List;

/**
 * A row of the video list (a video, a special block or a banner block), and the page of such rows in records.
 */
public class VideoListEntity extends BaseListEntity implements MultiItemEntity {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("cover_img")
    private String coverImg;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("video_time")
    private String videoTime;

    /**
     * Here views is a string, unlike the int count in VideoEntity, so it passes through exactly as
     * the JSON gives it.
     */
    @SerializedName("views")
    private String views;

    @SerializedName("source")
    private String source;

    @SerializedName("source_id")
    private String sourceId;

    @SerializedName("source_str")
    private String sourceStr;

    @SerializedName("source_photo_url")
    private String sourcePhotoUrl;

    @SerializedName("city_str")
    private String cityStr;

    /**
     * Kept as raw text; nothing here parses an amount.
     */
    @SerializedName("design_fee")
    private String designFee;

    @SerializedName("reply_count")
    private int replyCount;

    @SerializedName("support_count")
    private int supportCount;

    @SerializedName("collect_count")
    private int collectCount;

    @SerializedName("has_supported")
    private boolean hasSupported;

    @SerializedName("has_collected")
    private boolean hasCollected;

    @SerializedName("entity_type")
    private int entityType;

    @SerializedName("tag_list")
    private List<String> tagList;

    /**
     * Has no SerializedName, so with Gson's default naming only a key spelled itemType fills it;
     * otherwise it stays 0 until setItemType sets it. MultiItemEntity adapters read it through
     * getItemType to choose the row layout.
     */
    private int itemType;

    /**
     * Also unannotated, so only a key spelled speciaEntity fills it from JSON; otherwise
     * setSpeciaEntity must set it.
     */
    private VideoSpeciaEntity speciaEntity;

    /**
     * biTags stays a single string; whatever structure it holds is not parsed here, and the same
     * goes for extInfo.
     */
    @SerializedName("bi_tags")
    private String biTags;

    /**
     * A nested VideoTopicEntity parsed by Gson and parcelled as a whole; null when the key is
     * absent.
     */
    @SerializedName("video_topic")
    private VideoTopicEntity videoTopic;

    @SerializedName("ext_info")
    private String extInfo;

    /**
     * The field name differs from the share key it is parsed from; getShareEntity and
     * setShareEntity follow the field name.
     */
    @SerializedName("share")
    private ShareEntity shareEntity;

    /**
     * Holds the rows of a page; each row is itself a VideoListEntity and may have records of its
     * own, which parcel along with it.
     */
    @SerializedName("records")
    private List<VideoListEntity> records;

    public VideoListEntity() {
    }

    protected VideoListEntity(Parcel in) {
        // Reads the BaseListEntity part first, matching writeToParcel, which writes super first;
        // every read after it depends on that order.
        super(in);
        this.id = in.readString();
        this.title = in.readString();
        this.coverImg = in.readString();
        this.videoUrl = in.readString();
        this.videoTime = in.readString();
        this.views = in.readString();
        this.source = in.readString();
        this.sourceId = in.readString();
        this.sourceStr = in.readString();
        this.sourcePhotoUrl = in.readString();
        this.cityStr = in.readString();
        this.designFee = in.readString();
        this.replyCount = in.readInt();
        this.supportCount = in.readInt();
        this.collectCount = in.readInt();
        this.hasSupported = in.readByte() != 0;
        this.hasCollected = in.readByte() != 0;
        this.entityType = in.readInt();
        this.tagList = in.createStringArrayList();
        // Reads itemType back from the Parcel, so a row keeps its layout choice after unparceling
        // even when JSON never set it.
        this.itemType = in.readInt();
        // Each nested Parcelable is read with its own class's loader, so readParcelable can
        // resolve the class name writeParcelable stored; a null one reads back as null.
        this.speciaEntity = in.readParcelable(VideoSpeciaEntity.class.getClassLoader());
        // Rebuilds nested rows through this class's own CREATOR, so each one reads its
        // BaseListEntity part and its own records in turn; a null list written by writeTypedList
        // comes back as null.
        this.records = in.createTypedArrayList(VideoListEntity.CREATOR);
        this.biTags = in.readString();
        this.videoTopic = in.readParcelable(VideoTopicEntity.class.getClassLoader());
        this.extInfo = in.readString();
        this.shareEntity = in.readParcelable(ShareEntity.class.getClassLoader());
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

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceStr() {
        return sourceStr;
    }

    public void setSourceStr(String sourceStr) {
        this.sourceStr = sourceStr;
    }

    public String getSourcePhotoUrl() {
        return sourcePhotoUrl;
    }

    public void setSourcePhotoUrl(String sourcePhotoUrl) {
        this.sourcePhotoUrl = sourcePhotoUrl;
    }

    public String getCityStr() {
        return cityStr;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public String getDesignFee() {
        return designFee;
    }

    public void setDesignFee(String designFee) {
        this.designFee = designFee;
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

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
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

    /**
     * The MultiItemEntity method adapters call to pick a row's layout; it returns whatever was
     * parsed, unparcelled or set, and 0 by default.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public VideoSpeciaEntity getSpeciaEntity() {
        return speciaEntity;
    }

    public void setSpeciaEntity(VideoSpeciaEntity speciaEntity) {
        this.speciaEntity = speciaEntity;
    }

    public List<VideoListEntity> getRecords() {
        return records;
    }

    public void setRecords(List<VideoListEntity> records) {
        this.records = records;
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

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public ShareEntity getShareEntity() {
        return shareEntity;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the BaseListEntity part first, because the Parcel constructor reads it first.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverImg);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoTime);
        dest.writeString(this.views);
        dest.writeString(this.source);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourceStr);
        dest.writeString(this.sourcePhotoUrl);
        dest.writeString(this.cityStr);
        dest.writeString(this.designFee);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.supportCount);
        dest.writeInt(this.collectCount);
        dest.writeByte(this.hasSupported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.entityType);
        dest.writeStringList(this.tagList);
        dest.writeInt(this.itemType);
        dest.writeParcelable(this.speciaEntity, flags);
        // Writes each nested row through its own writeToParcel, and so its own records too, making
        // the parcel as deep as the tree of rows.
        dest.writeTypedList(this.records);
        dest.writeString(this.biTags);
        dest.writeParcelable(this.videoTopic, flags);
        dest.writeString(this.extInfo);
        dest.writeParcelable(this.shareEntity, flags);
    }


    /**
     * Used both by the platform and by the Parcel constructor for nested records; newArray returns
     * an array of nulls.
     */
    public static final Creator<VideoListEntity> CREATOR = new Creator<VideoListEntity>() {
        @Override
        public VideoListEntity createFromParcel(Parcel source) {
            return new VideoListEntity(source);
        }

        @Override
        public VideoListEntity[] newArray(int size) {
            return new VideoListEntity[size];
        }
    };
}
