package com.selsavex.zixun.model.home.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.meitu.LabelBean;

import java.util.List;

/**
 * labelList has package access, so code in this package can set it without the setter.
 */
public class MeituGuideEntity implements Parcelable {

    private String title;

    @SerializedName(value = "image_url")
    private String imageUrl;

    @SerializedName(value = "label_list")
    List<LabelBean> labelList;

    @SerializedName(value = "font_color")
    private String fontColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public MeituGuideEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fontColor);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeTypedList(this.labelList);
    }

    /**
     * Mirrors writeToParcel: fontColor, title, imageUrl, then the typed label list.
     */
    protected MeituGuideEntity(Parcel in) {
        this.fontColor = in.readString();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.labelList = in.createTypedArrayList(LabelBean.CREATOR);
    }

    public static final Creator<MeituGuideEntity> CREATOR = new Creator<MeituGuideEntity>() {
        @Override
        public MeituGuideEntity createFromParcel(Parcel source) {
            return new MeituGuideEntity(source);
        }

        @Override
        public MeituGuideEntity[] newArray(int size) {
            return new MeituGuideEntity[size];
        }
    };
}
