package com.quavavo.o2o.ui.imgs.TuKu.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;

import java.io.Serializable;

@Keep
public class GalleryEntity implements Parcelable, Serializable {

    private String id;
    private String title;
    /**
     * img_info holds "width,height"; see getWidth and getHeight.
     */
    private int img_num;
    private String url;
    private String img_url;
    private String img_info;
    private IGalleryModel.GalleryType galleryType;
    private int index;
    /**
     * othreTag is not written to the parcel or copied by copy, so it is lost in both.
     */
    private String othreTag;
    /**
     * Defaults to true unless a constructor or setter says otherwise.
     */
    private boolean isFavorite = true;
    private int img_state = 0;

    public IGalleryModel.GalleryType getGalleryType() {
        return galleryType;
    }

    public GalleryEntity setGalleryType(IGalleryModel.GalleryType galleryType) {
        this.galleryType = galleryType;
        return this;
    }

    public GalleryEntity() {
    }

    public GalleryEntity(int img_state) {
        this.img_state = img_state;
    }

    protected GalleryEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        img_num = in.readInt();
        url = in.readString();
        img_url = in.readString();
        img_info = in.readString();
        int tmpGalleryType = in.readInt();
        // -1 is the null marker written by writeToParcel; other values index the enum ordinals.
        this.galleryType = tmpGalleryType == -1 ? null : IGalleryModel.GalleryType.values()[tmpGalleryType];
        this.index = in.readInt();
        // Boolean travels as one byte, 1 for true.
        this.isFavorite = in.readByte() != 0;
        this.img_state = in.readInt();
    }

    public GalleryEntity(String id, String title, int img_num, String url, String img_url, String img_info, IGalleryModel.GalleryType galleryType, int index, boolean isFavorite, int img_state) {
        this.id = id;
        this.title = title;
        this.img_num = img_num;
        this.url = url;
        this.img_url = img_url;
        this.img_info = img_info;
        this.galleryType = galleryType;
        this.index = index;
        this.isFavorite = isFavorite;
        this.img_state = img_state;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public GalleryEntity setFavorite(boolean favorite) {
        isFavorite = favorite;
        return this;
    }

    public String getId() {
        return id;
    }

    public GalleryEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public GalleryEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getImg_num() {
        return img_num;
    }

    public GalleryEntity setImg_num(int pic_num) {
        this.img_num = pic_num;
        return this;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "GalleryEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", img_num=" + img_num +
                ", url='" + url + '\'' +
                ", img_url='" + img_url + '\'' +
                ", img_info='" + img_info + '\'' +
                ", galleryType=" + galleryType +
                ", index=" + index +
                ", othreTag='" + othreTag + '\'' +
                ", isFavorite=" + isFavorite +
                ", img_state=" + img_state +
                '}';
    }

    public String getOthreTag() {
        return othreTag;
    }

    public void setOthreTag(String othreTag) {
        this.othreTag = othreTag;
    }

    public GalleryEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getImg_url() {
        return img_url;
    }

    public GalleryEntity setImg_url(String img_url) {
        this.img_url = img_url;
        return this;
    }

    public String getImg_info() {
        return img_info;
    }

    public GalleryEntity setImg_info(String img_info) {
        this.img_info = img_info;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public GalleryEntity setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Returns 0 unless img_info has exactly two parts, e.g. "640,480" gives 640; null or
     * non-numeric input also gives 0.
     */
    public int getWidth() {
        int ret = 0;
        try {
            String[] split = img_info.split(",");
            if (split.length == 2) {
                ret = Integer.valueOf(split[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Same parsing as getWidth, second part: "640,480" gives 480.
     */
    public int getHeight() {
        int ret = 0;
        try {
            String[] split = img_info.split(",");
            if (split.length == 2) {
                ret = Integer.valueOf(split[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public int getImg_state() {
        return img_state;
    }

    public GalleryEntity setImg_state(int img_state) {
        this.img_state = img_state;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.img_num);
        dest.writeString(this.url);
        dest.writeString(this.img_url);
        dest.writeString(this.img_info);
        // Null type is written as -1 so it reads back as null.
        dest.writeInt(this.galleryType == null ? -1 : this.galleryType.ordinal());
        dest.writeInt(this.index);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeInt(this.img_state);
    }

    public static final Creator<GalleryEntity> CREATOR = new Creator<GalleryEntity>() {
        @Override
        public GalleryEntity createFromParcel(Parcel source) {
            return new GalleryEntity(source);
        }

        @Override
        public GalleryEntity[] newArray(int size) {
            return new GalleryEntity[size];
        }
    };

    /**
     * Compares id, title, url, img_url, type and img_state; index, img_info, favorite and img_num
     * are ignored. Throws if any compared string is null on this side.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GalleryEntity that = (GalleryEntity) o;

        if (img_state != that.img_state) return false;
        if (!id.equals(that.id)) return false;
        if (!title.equals(that.title)) return false;
        if (!url.equals(that.url)) return false;
        if (!img_url.equals(that.img_url)) return false;

        return galleryType == that.galleryType;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; a null field or null type throws here.
        int result = id.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + img_url.hashCode();
        result = 31 * result + galleryType.hashCode();
        result = 31 * result + img_state;
        return result;
    }

    /**
     * Copies every parcelled field; othreTag is not carried over.
     */
    public GalleryEntity copy() {
        GalleryEntity entity = new GalleryEntity();
        entity.setId(this.id);
        entity.setUrl(this.url);
        entity.setImg_url(this.img_url);
        entity.setFavorite(this.isFavorite);
        entity.setGalleryType(this.galleryType);
        entity.setIndex(this.index);
        entity.setImg_state(this.img_state);
        entity.setImg_info(this.img_info);
        entity.setImg_num(this.img_num);
        entity.setTitle(this.title);
        return entity;
    }

}
