/*
 * Holds one picture label and, for some rows, its image fields. It serves both as a Gson target
 * for server JSON and as a value built locally through the two short constructors, which set only
 * a category and a label. Filter screens can pass it around as a Parcelable: eleven values written
 * and read in one fixed order. LabelCategoryBean relies on this CREATOR to parcel its label lists.
 */
package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A picture label (style, space, ...) with its category; a label row may carry a cover image.
 */
public class LabelBean implements Parcelable {

    @SerializedName("label_id")
    private String labelId;

    @SerializedName("label_name")
    private String labelName;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("title")
    private String title;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("img_url")
    private String imgUrl;

    @SerializedName("img_info")
    private String imgInfo;

    @SerializedName("img_num")
    private int imgNum;

    /**
     * The field keeps the name label_str, and its accessors follow it as
     * getLabel_str/setLabel_str. Gson maps it by the annotation, so renaming the field alone would
     * not change the JSON key.
     */
    @SerializedName("label_str")
    private String label_str;

    /**
     * item_type is an int the server sends and callers may set; this class does not branch on it.
     */
    @SerializedName("item_type")
    private int itemType;

    public LabelBean() {
    }

    /** A label of the category with that name (the 3D pictures' categories go by name). */
    public LabelBean(String categoryName, String labelName) {
        // Only categoryName and labelName are set; labelId and categoryId stay null and the ints
        // stay 0, and all of them are parcelled that way.
        this.categoryName = categoryName;
        this.labelName = labelName;
    }

    /** A label of the category with that id; label id "0" is the category's "all" choice. */
    public LabelBean(String categoryId, String labelName, String labelId) {
        // Sets the id-based triple. categoryName stays null, so code that matches by name will not
        // match labels built here.
        this.categoryId = categoryId;
        this.labelName = labelName;
        this.labelId = labelId;
    }

    /**
     * Reads nine strings and two ints in writeToParcel's order: imgNum comes after imgInfo, and
     * itemType comes last.
     */
    protected LabelBean(Parcel in) {
        this.labelId = in.readString();
        this.labelName = in.readString();
        this.categoryId = in.readString();
        this.categoryName = in.readString();
        this.title = in.readString();
        this.thumb = in.readString();
        this.imgUrl = in.readString();
        this.imgInfo = in.readString();
        this.imgNum = in.readInt();
        this.label_str = in.readString();
        this.itemType = in.readInt();
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getImgInfo() {
        return imgInfo;
    }

    public void setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
    }

    public int getImgNum() {
        return imgNum;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public String getLabel_str() {
        return label_str;
    }

    public void setLabel_str(String label_str) {
        this.label_str = label_str;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the parcel layout; a change here needs the same change in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.labelId);
        dest.writeString(this.labelName);
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.title);
        dest.writeString(this.thumb);
        dest.writeString(this.imgUrl);
        dest.writeString(this.imgInfo);
        dest.writeInt(this.imgNum);
        dest.writeString(this.label_str);
        dest.writeInt(this.itemType);
    }


    /**
     * The platform uses this field, and so does LabelCategoryBean through createTypedArrayList.
     */
    public static final Creator<LabelBean> CREATOR = new Creator<LabelBean>() {
        @Override
        public LabelBean createFromParcel(Parcel source) {
            return new LabelBean(source);
        }

        @Override
        public LabelBean[] newArray(int size) {
            return new LabelBean[size];
        }
    };
}
