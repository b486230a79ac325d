/*
 * Holds one design case as Gson parses it, with each field bound to its SerializedName key, and
 * carries it across components as a Parcelable. writeToParcel and the Parcel constructor walk the
 * sixteen fields in one shared order. The nested ImageEntity goes as its own Parcelable and the
 * three booleans go as bytes. The class holds no logic beyond its accessors: hasCollected and
 * collectCount sit side by side, and nothing here keeps the two consistent.
 */
package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ImageEntity;

/**
 * A row of the list it is parsed into.
 */
public class CaseAlbumBean implements Parcelable {

    @SerializedName("title")
    private String title;

    /**
     * Stored as the raw string from the JSON; its format is neither parsed nor checked here.
     */
    @SerializedName("font_color")
    private String fontColor;

    /**
     * A nested object that Gson parses from the image key, separate from the caseCoverImage string
     * below.
     */
    @SerializedName("image")
    private ImageEntity image;

    @SerializedName("case_cover_image")
    private String caseCoverImage;

    @SerializedName("area")
    private String area;

    @SerializedName("house_type")
    private String houseType;

    @SerializedName("house_style")
    private String houseStyle;

    /**
     * A String, unlike collectCount, so it holds the text the JSON carries rather than a number.
     */
    @SerializedName("page_view")
    private String pageView;

    @SerializedName("has_collected")
    private boolean hasCollected;

    @SerializedName("design_case_id")
    private String designCaseId;

    @SerializedName("collect_count")
    private int collectCount;

    /**
     * The getter is isNewToday() and the setter is setNewToday. Gson binds the key is_new_today
     * straight to this field, so renaming the accessors does not change the JSON mapping.
     */
    @SerializedName("is_new_today")
    private boolean isNewToday;

    @SerializedName("is3d")
    private boolean is3d;

    @SerializedName("designer_photo_url")
    private String designerPhotoUrl;

    @SerializedName("designer_name")
    private String designerName;

    @SerializedName("link")
    private String link;

    public CaseAlbumBean() {
    }

    /**
     * Reads the sixteen values in the order writeToParcel writes them. The image must be read with
     * ImageEntity's class loader so the parcel can build that type.
     */
    protected CaseAlbumBean(Parcel in) {
        this.title = in.readString();
        this.fontColor = in.readString();
        this.image = in.readParcelable(ImageEntity.class.getClassLoader());
        this.caseCoverImage = in.readString();
        this.area = in.readString();
        this.houseType = in.readString();
        this.houseStyle = in.readString();
        this.pageView = in.readString();
        // For these byte fields, 1 reads as true and 0 as false; writeToParcel writes only those
        // two values.
        this.hasCollected = in.readByte() != 0;
        this.designCaseId = in.readString();
        this.collectCount = in.readInt();
        this.isNewToday = in.readByte() != 0;
        this.is3d = in.readByte() != 0;
        this.designerPhotoUrl = in.readString();
        this.designerName = in.readString();
        this.link = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public ImageEntity getImage() {
        return image;
    }

    public void setImage(ImageEntity image) {
        this.image = image;
    }

    public String getCaseCoverImage() {
        return caseCoverImage;
    }

    public void setCaseCoverImage(String caseCoverImage) {
        this.caseCoverImage = caseCoverImage;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getHouseStyle() {
        return houseStyle;
    }

    public void setHouseStyle(String houseStyle) {
        this.houseStyle = houseStyle;
    }

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public String getDesignCaseId() {
        return designCaseId;
    }

    public void setDesignCaseId(String designCaseId) {
        this.designCaseId = designCaseId;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    /**
     * Named after the field rather than isIsNewToday, unlike isIs3d below.
     */
    public boolean isNewToday() {
        return isNewToday;
    }

    public void setNewToday(boolean isNewToday) {
        this.isNewToday = isNewToday;
    }

    public boolean isIs3d() {
        return is3d;
    }

    public void setIs3d(boolean is3d) {
        this.is3d = is3d;
    }

    public String getDesignerPhotoUrl() {
        return designerPhotoUrl;
    }

    public void setDesignerPhotoUrl(String designerPhotoUrl) {
        this.designerPhotoUrl = designerPhotoUrl;
    }

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is the contract with the Parcel constructor: title and fontColor, the image, five
     * strings, hasCollected, designCaseId, collectCount, the two flags, then the designer's photo,
     * the designer's name and the link.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.fontColor);
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.caseCoverImage);
        dest.writeString(this.area);
        dest.writeString(this.houseType);
        dest.writeString(this.houseStyle);
        dest.writeString(this.pageView);
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        dest.writeString(this.designCaseId);
        dest.writeInt(this.collectCount);
        dest.writeByte(this.isNewToday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is3d ? (byte) 1 : (byte) 0);
        dest.writeString(this.designerPhotoUrl);
        dest.writeString(this.designerName);
        dest.writeString(this.link);
    }


    /**
     * Android finds this static field to rebuild CaseAlbumBean instances and typed arrays of them.
     */
    public static final Creator<CaseAlbumBean> CREATOR = new Creator<CaseAlbumBean>() {
        @Override
        public CaseAlbumBean createFromParcel(Parcel source) {
            return new CaseAlbumBean(source);
        }

        @Override
        public CaseAlbumBean[] newArray(int size) {
            return new CaseAlbumBean[size];
        }
    };
}
