/*
 * Holds one video with its media addresses, author, tags, counts, flags and share data, filled by
 * Gson from the annotated keys and passed between components as a Parcelable. The Parcel
 * constructor and writeToParcel walk the twenty-five fields in one fixed order, mixing strings, a
 * string list, ints, one-byte booleans, a float and a nested ShareEntity, and CREATOR rebuilds a
 * video through that constructor. Most fields have a getter and a setter; link and share have only
 * getters, so once parsed or unparcelled they can't be changed through this class.
 */
package com.selsavex.zixun.model.video;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ShareEntity;
import java.util.List;

/**
 * A video row: its cover, address, author and social counts.
 */
public class VideoEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * img and coverImage are separate keys; nothing here falls back from one to the other.
     */
    @SerializedName("img")
    private String img;

    @SerializedName("cover_image")
    private String coverImage;

    @SerializedName("description")
    private String description;

    @SerializedName("source")
    private String source;

    @SerializedName("source_id")
    private String sourceId;

    @SerializedName("source_photo_url")
    private String sourcePhotoUrl;

    /**
     * Gson leaves this null when tag_list is absent.
     */
    @SerializedName("tag_list")
    private List<String> tagList;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("video_preview_url")
    private String videoPreviewUrl;

    /**
     * videoTime, videoPlayTime and videoSize are kept as raw strings; no unit is applied or parsed
     * here.
     */
    @SerializedName("video_time")
    private String videoTime;

    @SerializedName("video_play_time")
    private String videoPlayTime;

    @SerializedName("video_size")
    private String videoSize;

    /**
     * The four counts are ints: Gson leaves a missing count at 0, and a value too large for an int
     * makes parsing fail.
     */
    @SerializedName("views")
    private int views;

    @SerializedName("support_count")
    private int supportCount;

    @SerializedName("collect_count")
    private int collectCount;

    @SerializedName("reply_count")
    private int replyCount;

    /**
     * These three flags default to false when their keys are absent.
     */
    @SerializedName("has_supported")
    private boolean hasSupported;

    @SerializedName("has_collected")
    private boolean hasCollected;

    @SerializedName("has_subscribed")
    private boolean hasSubscribed;

    @SerializedName("entity_type")
    private int entityType;

    /**
     * Defaults to 0 when img_ratio is absent, so any size computed from it then comes out 0.
     */
    @SerializedName("img_ratio")
    private float imgRatio;

    @SerializedName("link")
    private String link;

    /**
     * A nested object parsed by Gson and parcelled as a whole; it is null when the JSON has no
     * share key.
     */
    @SerializedName("share")
    private ShareEntity share;

    public VideoEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Because the field types are mixed, a
     * reordering can throw, or between two strings silently swap values; either way every later
     * read is off.
     */
    protected VideoEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.img = in.readString();
        this.coverImage = in.readString();
        this.description = in.readString();
        this.source = in.readString();
        this.sourceId = in.readString();
        this.sourcePhotoUrl = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so tagList keeps
        // null, and an empty list stays empty, through the round trip.
        this.tagList = in.createStringArrayList();
        this.videoUrl = in.readString();
        this.videoPreviewUrl = in.readString();
        this.videoTime = in.readString();
        this.videoPlayTime = in.readString();
        this.videoSize = in.readString();
        this.views = in.readInt();
        this.supportCount = in.readInt();
        this.collectCount = in.readInt();
        this.replyCount = in.readInt();
        // Each flag is one byte, true for any nonzero value, matching the 1 or 0 writeToParcel
        // writes.
        this.hasSupported = in.readByte() != 0;
        this.hasCollected = in.readByte() != 0;
        this.hasSubscribed = in.readByte() != 0;
        this.entityType = in.readInt();
        this.imgRatio = in.readFloat();
        this.link = in.readString();
        // Uses ShareEntity's class loader so the class name that writeParcelable stored can be
        // resolved; a null share reads back as null.
        this.share = in.readParcelable(ShareEntity.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the held object itself, so changes made through it show on this video.
     */
    public ShareEntity getShare() {
        return share;
    }

    public String getLink() {
        return link;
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

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getSourcePhotoUrl() {
        return sourcePhotoUrl;
    }

    public void setSourcePhotoUrl(String sourcePhotoUrl) {
        this.sourcePhotoUrl = sourcePhotoUrl;
    }

    /**
     * Returns the stored list itself, so edits to it change this video; null when the key was
     * absent.
     */
    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPreviewUrl() {
        return videoPreviewUrl;
    }

    public void setVideoPreviewUrl(String videoPreviewUrl) {
        this.videoPreviewUrl = videoPreviewUrl;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoPlayTime() {
        return videoPlayTime;
    }

    public void setVideoPlayTime(String videoPlayTime) {
        this.videoPlayTime = videoPlayTime;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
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

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public boolean isHasSubscribed() {
        return hasSubscribed;
    }

    public void setHasSubscribed(boolean hasSubscribed) {
        this.hasSubscribed = hasSubscribed;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public float getImgRatio() {
        return imgRatio;
    }

    public void setImgRatio(float imgRatio) {
        this.imgRatio = imgRatio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.coverImage);
        dest.writeString(this.description);
        dest.writeString(this.source);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourcePhotoUrl);
        dest.writeStringList(this.tagList);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoPreviewUrl);
        dest.writeString(this.videoTime);
        dest.writeString(this.videoPlayTime);
        dest.writeString(this.videoSize);
        dest.writeInt(this.views);
        dest.writeInt(this.supportCount);
        dest.writeInt(this.collectCount);
        dest.writeInt(this.replyCount);
        // Writes each flag as 1 or 0 so the constructor's nonzero test restores it.
        dest.writeByte(this.hasSupported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSubscribed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.entityType);
        dest.writeFloat(this.imgRatio);
        dest.writeString(this.link);
        // Passes the caller's flags on to ShareEntity's own writeToParcel.
        dest.writeParcelable(this.share, flags);
    }


    /**
     * The platform finds CREATOR by name to unparcel VideoEntity; newArray returns an array of
     * nulls.
     */
    public static final Creator<VideoEntity> CREATOR = new Creator<VideoEntity>() {
        @Override
        public VideoEntity createFromParcel(Parcel source) {
            return new VideoEntity(source);
        }

        @Override
        public VideoEntity[] newArray(int size) {
            return new VideoEntity[size];
        }
    };
}
