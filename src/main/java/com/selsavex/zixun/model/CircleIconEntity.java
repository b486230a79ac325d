/*
 * Gson model of one circle-page icon: four string fields filled from the id, title, icon_url and
 * link keys. The same four fields are also passed through a Parcel in a fixed order.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * An icon of the circle (community) page.
 */
public class CircleIconEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("link")
    private String link;

    public CircleIconEntity() {
    }

    /**
     * Reads id, title, icon url and link in the order writeToParcel writes them; since all four
     * are strings, swapping two would compile and quietly mix up the values.
     */
    protected CircleIconEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.iconUrl = in.readString();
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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
        // A null field is written as a null string and reads back as null.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.iconUrl);
        dest.writeString(this.link);
    }


    /**
     * Lets a Parcel rebuild the icon through the parcel constructor.
     */
    public static final Creator<CircleIconEntity> CREATOR = new Creator<CircleIconEntity>() {
        @Override
        public CircleIconEntity createFromParcel(Parcel source) {
            return new CircleIconEntity(source);
        }

        @Override
        public CircleIconEntity[] newArray(int size) {
            return new CircleIconEntity[size];
        }
    };
}
