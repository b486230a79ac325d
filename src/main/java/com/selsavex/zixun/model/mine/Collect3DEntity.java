/*
 * Holds one collected 3D item parsed by Gson from keys such as thumb, layout and url, all kept as
 * strings, and is Parcelable so it can pass between components. Unlike most entities here it does
 * not extend BaseEntity, so its parcel holds only its own six strings. They are written and read
 * in the same order: thumb, layout, area, genre, space, url.
 */
package com.selsavex.zixun.model.mine;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A row of the list it is parsed into.
 */
public class Collect3DEntity implements Parcelable {

    @SerializedName("thumb")
    private String thumb;

    /**
     * layout, area, genre and space are kept as text even where they name sizes or kinds, so no
     * parsing happens here. A missing key leaves the field null.
     */
    @SerializedName("layout")
    private String layout;

    @SerializedName("area")
    private String area;

    @SerializedName("genre")
    private String genre;

    @SerializedName("space")
    private String space;

    @SerializedName("url")
    private String url;

    public Collect3DEntity() {
    }

    /**
     * Reads six strings in the order writeToParcel writes them. Because every field has the same
     * type, swapping two reads would not fail; it would silently put, say, the area text into
     * genre.
     */
    protected Collect3DEntity(Parcel in) {
        this.thumb = in.readString();
        this.layout = in.readString();
        this.area = in.readString();
        this.genre = in.readString();
        this.space = in.readString();
        this.url = in.readString();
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

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumb);
        dest.writeString(this.layout);
        dest.writeString(this.area);
        dest.writeString(this.genre);
        dest.writeString(this.space);
        dest.writeString(this.url);
    }


    public static final Creator<Collect3DEntity> CREATOR = new Creator<Collect3DEntity>() {
        @Override
        public Collect3DEntity createFromParcel(Parcel source) {
            return new Collect3DEntity(source);
        }

        @Override
        public Collect3DEntity[] newArray(int size) {
            return new Collect3DEntity[size];
        }
    };
}
