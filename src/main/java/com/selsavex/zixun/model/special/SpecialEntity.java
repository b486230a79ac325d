/*
 * Holds a special topic from JSON: id, title, three picture addresses (img, banner, thumb
 * background), a link, an is_page flag and an app_url. The Parcel form writes six strings, then
 * the flag as one byte, then app_url, and the constructor reads back in that order.
 */
package com.selsavex.zixun.model.special;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A special topic: title, cover, background and link.
 */
public class SpecialEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("img")
    private String img;

    @SerializedName("banner")
    private String banner;

    @SerializedName("thumb_background")
    private String thumbBackground;

    @SerializedName("link")
    private String link;

    /** True for a special shown as an app page (opened by its app_url). */
    @SerializedName("is_page")
    private boolean isPage;

    /**
     * Null when the JSON omits app_url; the parcel round trip keeps the null.
     */
    @SerializedName("app_url")
    private String appUrl;

    public SpecialEntity() {
    }

    protected SpecialEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.img = in.readString();
        this.banner = in.readString();
        this.thumbBackground = in.readString();
        this.link = in.readString();
        // A byte stands for the boolean, 1 when true and 0 when false, and any nonzero byte reads
        // back as true. It sits between link and appUrl, so readByte here must stay in step with
        // writeByte below.
        this.isPage = in.readByte() != 0;
        this.appUrl = in.readString();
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getThumbBackground() {
        return thumbBackground;
    }

    public void setThumbBackground(String thumbBackground) {
        this.thumbBackground = thumbBackground;
    }

    public String getLink() {
        return link;
    }

    /**
     * isPage and appUrl are filled only by Gson or the Parcel constructor; there are getters for
     * them here and no setters.
     */
    public boolean isPage() {
        return isPage;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setLink(String link) {
        this.link = link;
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
        dest.writeString(this.banner);
        dest.writeString(this.thumbBackground);
        dest.writeString(this.link);
        // Example: isPage true writes byte 1, and the constructor's readByte() != 0 restores true.
        dest.writeByte(this.isPage ? (byte) 1 : (byte) 0);
        dest.writeString(this.appUrl);
    }


    /**
     * Rebuilds all eight fields, including the flag, through the protected constructor.
     */
    public static final Creator<SpecialEntity> CREATOR = new Creator<SpecialEntity>() {
        @Override
        public SpecialEntity createFromParcel(Parcel source) {
            return new SpecialEntity(source);
        }

        @Override
        public SpecialEntity[] newArray(int size) {
            return new SpecialEntity[size];
        }
    };
}
