/*
 * Holds one news row of a topic as three strings, id, title and link, mapped from JSON by Gson. It
 * flattens itself in the order id, title, link and is read back in that order, both on its own and
 * as an item of a topic's nested list.
 */
package com.selsavex.zixun.model.home.topic;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A news row of a topic.
 */
public class TopicNewsEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("link")
    private String link;

    public TopicNewsEntity() {
    }

    /**
     * Reads id, title, then link, matching writeToParcel; since all three are strings, a wrong
     * order would swap values without any error.
     */
    protected TopicNewsEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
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
        dest.writeString(this.link);
    }


    /**
     * A topic's Parcel constructor passes this CREATOR to createTypedArrayList, so each nested row
     * is built through createFromParcel.
     */
    public static final Creator<TopicNewsEntity> CREATOR = new Creator<TopicNewsEntity>() {
        @Override
        public TopicNewsEntity createFromParcel(Parcel source) {
            return new TopicNewsEntity(source);
        }

        @Override
        public TopicNewsEntity[] newArray(int size) {
            return new TopicNewsEntity[size];
        }
    };
}
