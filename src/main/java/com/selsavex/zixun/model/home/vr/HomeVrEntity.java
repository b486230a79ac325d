/*
 * Models one home-list row with twenty values mapped from JSON by Gson: image addresses
 * (cover_image_url, cover_img, thumb, img_list), title and label text, designer name and photo, a
 * has_collected flag, the links case_link, link, page_url and url, and the text fields layout,
 * area, genre and design_name. Keys missing from the JSON leave their fields null or false.
 * writeToParcel flattens the values in declaration order, the boolean as one byte and img_list as
 * a string list, and the Parcel constructor reads them back in that order.
 */
package com.selsavex.zixun.model.home.vr;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A row of the list it is parsed into.
 */
public class HomeVrEntity implements Parcelable {

    @SerializedName("cover_image_url")
    private String coverImageUrl;

    /**
     * From picture_count, kept as text; a value such as "8" is handed on unchanged and never
     * parsed here.
     */
    @SerializedName("picture_count")
    private String pictureCount;

    @SerializedName("title")
    private String title;

    /**
     * One text value from label_str, not split here.
     */
    @SerializedName("label_str")
    private String labelStr;

    @SerializedName("designer_photo")
    private String designerPhoto;

    @SerializedName("designer_name")
    private String designerName;

    @SerializedName("id")
    private String id;

    /**
     * From has_collected; stays false when the JSON lacks the key. In the parcel it takes one
     * byte.
     */
    @SerializedName("has_collected")
    private boolean hasCollected;

    @SerializedName("case_link")
    private String caseLink;

    @SerializedName("cover_img")
    private String coverImg;

    /**
     * video_time is kept as text; this class does no time arithmetic on it.
     */
    @SerializedName("video_time")
    private String videoTime;

    @SerializedName("link")
    private String link;

    /**
     * From img_list; null when absent, and a null list remains null after the parcel round trip.
     */
    @SerializedName("img_list")
    private List<String> imgList;

    @SerializedName("page_url")
    private String pageUrl;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("layout")
    private String layout;

    @SerializedName("area")
    private String area;

    @SerializedName("genre")
    private String genre;

    @SerializedName("design_name")
    private String designName;

    @SerializedName("url")
    private String url;

    public HomeVrEntity() {
    }

    /**
     * Each read takes the position of the matching write in writeToParcel; since most values are
     * strings, a reordering would not fail but would fill the wrong fields.
     */
    protected HomeVrEntity(Parcel in) {
        this.coverImageUrl = in.readString();
        this.pictureCount = in.readString();
        this.title = in.readString();
        this.labelStr = in.readString();
        this.designerPhoto = in.readString();
        this.designerName = in.readString();
        this.id = in.readString();
        // Non-zero reads as true; writeToParcel writes only 1 or 0.
        this.hasCollected = in.readByte() != 0;
        this.caseLink = in.readString();
        this.coverImg = in.readString();
        this.videoTime = in.readString();
        this.link = in.readString();
        // Placed where writeStringList wrote the list, so the reads after it stay aligned; the
        // result is an ArrayList.
        this.imgList = in.createStringArrayList();
        this.pageUrl = in.readString();
        this.thumb = in.readString();
        this.layout = in.readString();
        this.area = in.readString();
        this.genre = in.readString();
        this.designName = in.readString();
        // The final read, matching url as the final write.
        this.url = in.readString();
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getPictureCount() {
        return pictureCount;
    }

    public void setPictureCount(String pictureCount) {
        this.pictureCount = pictureCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabelStr() {
        return labelStr;
    }

    public void setLabelStr(String labelStr) {
        this.labelStr = labelStr;
    }

    public String getDesignerPhoto() {
        return designerPhoto;
    }

    public void setDesignerPhoto(String designerPhoto) {
        this.designerPhoto = designerPhoto;
    }

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public String getCaseLink() {
        return caseLink;
    }

    public void setCaseLink(String caseLink) {
        this.caseLink = caseLink;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getDesignName() {
        return designName;
    }

    public void setDesignName(String designName) {
        this.designName = designName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 0 tells the platform that the flattened values include no file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.pictureCount);
        dest.writeString(this.title);
        dest.writeString(this.labelStr);
        dest.writeString(this.designerPhoto);
        dest.writeString(this.designerName);
        dest.writeString(this.id);
        // The flag becomes one byte; for example, false is written as 0 and read back as 0 != 0,
        // which is false.
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        dest.writeString(this.caseLink);
        dest.writeString(this.coverImg);
        dest.writeString(this.videoTime);
        dest.writeString(this.link);
        // Written as a string list so that createStringArrayList at the same position rebuilds it.
        dest.writeStringList(this.imgList);
        dest.writeString(this.pageUrl);
        dest.writeString(this.thumb);
        dest.writeString(this.layout);
        dest.writeString(this.area);
        dest.writeString(this.genre);
        dest.writeString(this.designName);
        dest.writeString(this.url);
    }


    /**
     * The platform calls createFromParcel to rebuild one row and newArray to size an array of
     * them.
     */
    public static final Creator<HomeVrEntity> CREATOR = new Creator<HomeVrEntity>() {
        @Override
        public HomeVrEntity createFromParcel(Parcel source) {
            return new HomeVrEntity(source);
        }

        @Override
        public HomeVrEntity[] newArray(int size) {
            return new HomeVrEntity[size];
        }
    };
}
