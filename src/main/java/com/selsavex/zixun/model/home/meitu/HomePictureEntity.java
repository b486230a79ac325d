package com.selsavex.zixun.model.home.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills this from JSON using the serialized names, and Parcel carries it between components;
 * the two paths are independent.
 */
public class HomePictureEntity implements Parcelable {

    private String id;
    private String title;
    private String description;
    private String thumb;

    @SerializedName(value = "img_url")
    private String imgUrl;

    @SerializedName(value = "img_num")
    private int imgNum;

    @SerializedName(value = "page_url")
    private String pageUrl;

    @SerializedName(value = "img_info")
    private String imgInfo;
    private String url;

    @SerializedName(value = "has_collected")
    private boolean hasCollected;

    @SerializedName(value = "img_list")
    private List<HomePictureBean> imgList;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgNum() {
        return imgNum;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getImgInfo() {
        return imgInfo;
    }

    public void setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public List<HomePictureBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<HomePictureBean> imgList) {
        this.imgList = imgList;
    }

    public HomePictureEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.thumb);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.imgNum);
        dest.writeString(this.pageUrl);
        dest.writeString(this.imgInfo);
        dest.writeString(this.url);
        // A boolean goes over as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        // writeTypedList records a null list distinctly, so a null imgList comes back as null
        // rather than as an empty list.
        dest.writeTypedList(this.imgList);
    }

    /**
     * Reads must mirror writeToParcel field for field, including the int imgNum between imgUrl and
     * pageUrl.
     */
    protected HomePictureEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.thumb = in.readString();
        this.imgUrl = in.readString();
        this.imgNum = in.readInt();
        this.pageUrl = in.readString();
        this.imgInfo = in.readString();
        this.url = in.readString();
        this.hasCollected = in.readByte() != 0;
        // HomePictureBean.CREATOR must belong to the same type that writeTypedList wrote.
        this.imgList = in.createTypedArrayList(HomePictureBean.CREATOR);
    }

    public static final Creator<HomePictureEntity> CREATOR = new Creator<HomePictureEntity>() {
        @Override
        public HomePictureEntity createFromParcel(Parcel source) {
            return new HomePictureEntity(source);
        }

        @Override
        public HomePictureEntity[] newArray(int size) {
            return new HomePictureEntity[size];
        }
    };
}
