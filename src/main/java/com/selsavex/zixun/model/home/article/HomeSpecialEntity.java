/*
 * Describes a special topic on the home page: its id, title, link and thumbnail address. Gson
 * fills these four string fields by their JSON keys. writeToParcel flattens them and the Parcel
 * constructor reads them back in one fixed order: id, title, link, thumb. CREATOR is the entry the
 * platform uses to rebuild instances.
 */
package com.selsavex.zixun.model.home.article;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A special topic of the home page.
 */
public class HomeSpecialEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("link")
    private String link;

    /**
     * Filled from the JSON key thumb and kept as text; a missing key leaves it null.
     */
    @SerializedName("thumb")
    private String thumb;

    public HomeSpecialEntity() {
    }

    /**
     * The reads mirror writeToParcel; since all four are strings, a wrong order would not throw
     * but would silently swap values, for example putting the title into id.
     */
    protected HomeSpecialEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.link = in.readString();
        this.thumb = in.readString();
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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
        dest.writeString(this.link);
        dest.writeString(this.thumb);
    }


    /**
     * The platform calls createFromParcel to rebuild one instance and newArray to size arrays when
     * several of these are unparcelled together.
     */
    public static final Creator<HomeSpecialEntity> CREATOR = new Creator<HomeSpecialEntity>() {
        @Override
        public HomeSpecialEntity createFromParcel(Parcel source) {
            return new HomeSpecialEntity(source);
        }

        @Override
        public HomeSpecialEntity[] newArray(int size) {
            return new HomeSpecialEntity[size];
        }
    };
}
