/*
 * Holds a question category with its icon, name and label strings, filled by Gson from JSON and
 * parceled between Android components. The three strings go first and the label list last. The
 * list is written with writeStringList and read back with createStringArrayList, so its size and
 * entries cross the parcel together.
 */
package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A question category with its labels.
 */
public class WendaCategotyEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("category_name")
    private String categoryName;

    /**
     * Null when the JSON has no label_list key, and a null list stays null through the parcel
     * round trip.
     */
    @SerializedName("label_list")
    private List<String> labelList;

    public WendaCategotyEntity() {
    }

    protected WendaCategotyEntity(Parcel in) {
        this.id = in.readString();
        this.iconUrl = in.readString();
        this.categoryName = in.readString();
        // Builds a fresh ArrayList from the size and strings that writeStringList stored, so this
        // entity never shares the list object that was written.
        this.labelList = in.createStringArrayList();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.iconUrl);
        dest.writeString(this.categoryName);
        dest.writeStringList(this.labelList);
    }


    /**
     * Android looks up this field by name to rebuild categories.
     */
    public static final Creator<WendaCategotyEntity> CREATOR = new Creator<WendaCategotyEntity>() {
        @Override
        public WendaCategotyEntity createFromParcel(Parcel source) {
            return new WendaCategotyEntity(source);
        }

        @Override
        public WendaCategotyEntity[] newArray(int size) {
            return new WendaCategotyEntity[size];
        }
    };
}
