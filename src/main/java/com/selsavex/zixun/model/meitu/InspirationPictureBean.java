/*
 * Describes one inspiration album as the server sends it: ids, owner name, text, timestamps as
 * display text, a follow flag and an image count. Gson fills the fields by JSON key, and the
 * object moves between components as a Parcelable. writeToParcel and the Parcel constructor share
 * one field order. The boolean is the only value not written natively; it goes as a byte.
 */
package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * An inspiration album: its cover, owner and picture count.
 */
public class InspirationPictureBean implements Parcelable {

    /**
     * id and user_id are strings, so no numeric range applies; an absent key leaves them null.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("user_id")
    private String userId;

    /**
     * default_status is kept as the raw int from the server; this class gives no meaning to its
     * values.
     */
    @SerializedName("default_status")
    private int defaultStatus;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("photo_url")
    private String photoUrl;

    @SerializedName("user_name")
    private String userName;

    /**
     * A boolean in JSON. A Parcel has no boolean write here, so it is stored as one byte.
     */
    @SerializedName("has_attention")
    private boolean hasAttention;

    /**
     * update_time_str is already formatted text; no time arithmetic happens here.
     */
    @SerializedName("update_time_str")
    private String updateTimeStr;

    @SerializedName("page_url")
    private String pageUrl;

    /**
     * image_count is a plain int count; a missing key yields 0, which is parcelled and restored as
     * 0.
     */
    @SerializedName("image_count")
    private int imageCount;

    @SerializedName("cover_url")
    private String coverUrl;

    public InspirationPictureBean() {
    }

    /**
     * Mirrors writeToParcel field for field. Inserting a field in one place only would shift every
     * later read.
     */
    protected InspirationPictureBean(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.defaultStatus = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.photoUrl = in.readString();
        this.userName = in.readString();
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0, so true
        // round-trips as 1 and false as 0.
        this.hasAttention = in.readByte() != 0;
        this.updateTimeStr = in.readString();
        this.pageUrl = in.readString();
        this.imageCount = in.readInt();
        this.coverUrl = in.readString();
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

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(int defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the parcel layout the constructor above depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeInt(this.defaultStatus);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.photoUrl);
        dest.writeString(this.userName);
        // Writes 1 for true and 0 for false; the constructor's != 0 test reverses this.
        dest.writeByte(this.hasAttention ? (byte) 1 : (byte) 0);
        dest.writeString(this.updateTimeStr);
        dest.writeString(this.pageUrl);
        dest.writeInt(this.imageCount);
        dest.writeString(this.coverUrl);
    }


    /**
     * The platform finds this field by name to rebuild albums and arrays.
     */
    public static final Creator<InspirationPictureBean> CREATOR = new Creator<InspirationPictureBean>() {
        @Override
        public InspirationPictureBean createFromParcel(Parcel source) {
            return new InspirationPictureBean(source);
        }

        @Override
        public InspirationPictureBean[] newArray(int size) {
            return new InspirationPictureBean[size];
        }
    };
}
