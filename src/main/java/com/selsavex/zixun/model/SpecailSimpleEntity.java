/*
 * A flat list item parsed from the JSON keys id, title, img and link. It implements Parcelable
 * directly, with no base class, so its parcel holds only these four strings in one fixed order.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A special topic in a list.
 */
public class SpecailSimpleEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("img")
    private String img;

    @SerializedName("link")
    private String link;

    public SpecailSimpleEntity() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them. All four are strings, so a
     * swapped pair, for example title and img, would not fail; it would only put each value in the
     * other field.
     */
    protected SpecailSimpleEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.img = in.readString();
        this.link = in.readString();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the Parcel constructor: id, title, img, link.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.link);
    }


    /**
     * Android uses this entry point to recreate items, including when a list of them is read back
     * with createTypedArrayList.
     */
    public static final Creator<SpecailSimpleEntity> CREATOR = new Creator<SpecailSimpleEntity>() {
        @Override
        public SpecailSimpleEntity createFromParcel(Parcel source) {
            return new SpecailSimpleEntity(source);
        }

        @Override
        public SpecailSimpleEntity[] newArray(int size) {
            return new SpecailSimpleEntity[size];
        }
    };
}
