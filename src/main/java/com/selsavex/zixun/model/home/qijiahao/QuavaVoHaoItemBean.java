/*
 * Models one row of an account feed: its type, id, title and link; the source account's name, id
 * and photo; view and support counts; the subscribed and supported flags; a cover image; an entity
 * type; and a list of image addresses. Gson fills the fields from the JSON keys given in
 * @SerializedName. writeToParcel flattens all fourteen values in declaration order, mixing ints,
 * strings, bytes and a string list. The Parcel constructor reads them back in that same order, so
 * every change to the fields must be made on both sides in step.
 */
package com.selsavex.zixun.model.home.qijiahao;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A row of an account feed.
 */
public class QuavaVoHaoItemBean implements Parcelable {

    /**
     * Arrives as a number under item_type; Gson leaves it at 0 when the key is absent.
     */
    @SerializedName("item_type")
    private int itemType;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("link")
    private String link;

    @SerializedName("source")
    private String source;

    @SerializedName("source_id")
    private String sourceId;

    @SerializedName("source_photo_url")
    private String sourcePhotoUrl;

    /**
     * A plain int, so the view count is kept as sent.
     */
    @SerializedName("views")
    private int views;

    /**
     * From has_subscribed; false when the key is missing. In the parcel it takes one byte.
     */
    @SerializedName("has_subscribed")
    private boolean hasSubscribed;

    @SerializedName("cover_img")
    private String coverImg;

    @SerializedName("entity_type")
    private int entityType;

    /**
     * From support_count; paired with hasSupported below.
     */
    @SerializedName("support_count")
    private int supportCount;

    @SerializedName("has_supported")
    private boolean hasSupported;

    /**
     * From img_list; null when the key is missing, and null also survives the parcel round trip.
     */
    @SerializedName("img_list")
    private List<String> imgList;

    public QuavaVoHaoItemBean() {
    }

    /**
     * Each read must match the type and position of the write in writeToParcel; reading an int
     * where a string was written would garble every later value.
     */
    protected QuavaVoHaoItemBean(Parcel in) {
        this.itemType = in.readInt();
        this.id = in.readString();
        this.title = in.readString();
        this.link = in.readString();
        this.source = in.readString();
        this.sourceId = in.readString();
        this.sourcePhotoUrl = in.readString();
        this.views = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        this.hasSubscribed = in.readByte() != 0;
        this.coverImg = in.readString();
        this.entityType = in.readInt();
        this.supportCount = in.readInt();
        // Same byte encoding as hasSubscribed, read at the position where writeToParcel puts it,
        // after supportCount.
        this.hasSupported = in.readByte() != 0;
        // Read last, matching writeStringList; the result is an ArrayList of the written strings.
        this.imgList = in.createStringArrayList();
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public boolean isHasSubscribed() {
        return hasSubscribed;
    }

    public void setHasSubscribed(boolean hasSubscribed) {
        this.hasSubscribed = hasSubscribed;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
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

    /**
     * Returns the held list itself, so changes made through it change this row.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.source);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourcePhotoUrl);
        dest.writeInt(this.views);
        // The boolean is stored as a byte; for example, true is written as 1 and read back as 1 !=
        // 0, which is true.
        dest.writeByte(this.hasSubscribed ? (byte) 1 : (byte) 0);
        dest.writeString(this.coverImg);
        dest.writeInt(this.entityType);
        dest.writeInt(this.supportCount);
        dest.writeByte(this.hasSupported ? (byte) 1 : (byte) 0);
        // Must stay the last write, because the Parcel constructor ends with the string-list read.
        dest.writeStringList(this.imgList);
    }


    /**
     * createFromParcel rebuilds one row through the Parcel constructor; newArray gives the
     * platform a typed array of the requested size.
     */
    public static final Creator<QuavaVoHaoItemBean> CREATOR = new Creator<QuavaVoHaoItemBean>() {
        @Override
        public QuavaVoHaoItemBean createFromParcel(Parcel source) {
            return new QuavaVoHaoItemBean(source);
        }

        @Override
        public QuavaVoHaoItemBean[] newArray(int size) {
            return new QuavaVoHaoItemBean[size];
        }
    };
}
