/*
 * Pairs an id with a title from JSON and moves them through Parcels as two strings, id first. The
 * constructor that CREATOR calls reads them back in the same order.
 */
package com.selsavex.zixun.model.forum;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * The community a forum post belongs to.
 */
public class ForumPostCommunityEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public ForumPostCommunityEntity() {
    }

    /**
     * The order is id then title, as writeToParcel writes them. A reader using the other order
     * would put the title into id.
     */
    protected ForumPostCommunityEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
    }


    /**
     * Parcel readers locate this public static field by name to rebuild the object, so
     * unparcelling this type depends on it.
     */
    public static final Creator<ForumPostCommunityEntity> CREATOR = new Creator<ForumPostCommunityEntity>() {
        @Override
        public ForumPostCommunityEntity createFromParcel(Parcel source) {
            return new ForumPostCommunityEntity(source);
        }

        @Override
        public ForumPostCommunityEntity[] newArray(int size) {
            return new ForumPostCommunityEntity[size];
        }
    };
}
