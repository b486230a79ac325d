/*
 * Describes one information row as Gson reads it: id and text, view and reply counts, several int
 * codes, read and subscribe flags, image addresses and the reasons a reader can give for not
 * liking it. Unlike most entities in this package it does not extend BaseEntity, so its parcel
 * holds only its own sixteen fields. selectList has no @SerializedName. It holds NotInterestEntity
 * items like notLike and is parcelled right after it, so its contents survive being passed between
 * screens. The Parcel constructor, reached through CREATOR, reads the fields in the order
 * writeToParcel writes them.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * An information row: what it links to, its pictures and the reasons a reader may give for not liking it.
 */
public class InformationEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("source")
    private String source;

    @SerializedName("link")
    private String link;

    @SerializedName("tag")
    private String tag;

    @SerializedName("views")
    private int views;

    @SerializedName("reply_count")
    private int replyCount;

    /**
     * entityType, modalType and imgStyle are kept as the raw ints from JSON; this class gives them
     * no meaning, and a missing key reads as 0.
     */
    @SerializedName("entity_type")
    private int entityType;

    @SerializedName("modal_type")
    private int modalType;

    @SerializedName("img_style")
    private int imgStyle;

    @SerializedName("video_time")
    private String videoTime;

    @SerializedName("has_read")
    private boolean hasRead;

    @SerializedName("has_subscribed")
    private boolean hasSubscribed;

    /**
     * Kept as an array, not a list. It is parcelled with writeStringArray and createStringArray,
     * so a null array stays null after a round trip.
     */
    @SerializedName("img_list")
    private String[] imgList;

    @SerializedName("not_like")
    private List<NotInterestEntity> notLike;

    private List<NotInterestEntity> selectList;

    public InformationEntity() {
    }

    /**
     * Reads in write order: five strings, five ints, the video time, two flag bytes, the image
     * array and the two reason lists. Each flag is true for any nonzero byte.
     */
    protected InformationEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.source = in.readString();
        this.link = in.readString();
        this.tag = in.readString();
        this.views = in.readInt();
        this.replyCount = in.readInt();
        this.entityType = in.readInt();
        this.modalType = in.readInt();
        this.imgStyle = in.readInt();
        this.videoTime = in.readString();
        this.hasRead = in.readByte() != 0;
        this.hasSubscribed = in.readByte() != 0;
        this.imgList = in.createStringArray();
        this.notLike = in.createTypedArrayList(NotInterestEntity.CREATOR);
        this.selectList = in.createTypedArrayList(NotInterestEntity.CREATOR);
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public int getModalType() {
        return modalType;
    }

    public void setModalType(int modalType) {
        this.modalType = modalType;
    }

    public int getImgStyle() {
        return imgStyle;
    }

    public void setImgStyle(int imgStyle) {
        this.imgStyle = imgStyle;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public boolean isHasSubscribed() {
        return hasSubscribed;
    }

    public void setHasSubscribed(boolean hasSubscribed) {
        this.hasSubscribed = hasSubscribed;
    }

    public String[] getImgList() {
        return imgList;
    }

    public void setImgList(String[] imgList) {
        this.imgList = imgList;
    }

    public List<NotInterestEntity> getNotLike() {
        return notLike;
    }

    public void setNotLike(List<NotInterestEntity> notLike) {
        this.notLike = notLike;
    }

    public List<NotInterestEntity> getSelectList() {
        return selectList;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here
     * too.
     */
    public void setSelectList(List<NotInterestEntity> selectList) {
        this.selectList = selectList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same sixteen values in the order the constructor reads them, with the two flags
     * as bytes 1 or 0. A new field must go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.source);
        dest.writeString(this.link);
        dest.writeString(this.tag);
        dest.writeInt(this.views);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.entityType);
        dest.writeInt(this.modalType);
        dest.writeInt(this.imgStyle);
        dest.writeString(this.videoTime);
        dest.writeByte(this.hasRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSubscribed ? (byte) 1 : (byte) 0);
        dest.writeStringArray(this.imgList);
        dest.writeTypedList(this.notLike);
        dest.writeTypedList(this.selectList);
    }


    public static final Creator<InformationEntity> CREATOR = new Creator<InformationEntity>() {
        @Override
        public InformationEntity createFromParcel(Parcel source) {
            return new InformationEntity(source);
        }

        @Override
        public InformationEntity[] newArray(int size) {
            return new InformationEntity[size];
        }
    };
}
