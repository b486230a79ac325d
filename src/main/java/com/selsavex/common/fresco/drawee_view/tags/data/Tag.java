/*
 * Gson fills the four fields from JSON keys of the same names; with no setters, values come only
 * from Gson or from a parcel. Being Parcelable lets a tag travel in an Intent or Bundle.
 */
package com.selsavex.common.fresco.drawee_view.tags.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A tag placed on a picture: its text, the link it opens and where it sits (x and y as fractions of
 * the picture's width and height).
 */
public class Tag implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("link")
    private String link;

    @SerializedName("x")
    private float x;

    @SerializedName("y")
    private float y;

    /**
     * Gson can build the object through this no-argument constructor before setting its fields.
     */
    public Tag() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, name, link, x, y; changing one order
     * without the other mixes up the fields.
     */
    protected Tag(Parcel in) {
        this.name = in.readString();
        this.link = in.readString();
        this.x = in.readFloat();
        this.y = in.readFloat();
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.link);
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
    }

    /**
     * The Parcelable mechanism looks up this field by the name CREATOR to rebuild tags from a
     * parcel.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
