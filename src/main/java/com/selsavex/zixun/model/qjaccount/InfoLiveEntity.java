/*
 * Holds a live show listed on an account: its id, title, cover image address and link, parsed from
 * JSON and passed between components as four strings in a fixed order.
 */
package com.selsavex.zixun.model.qjaccount;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A live show of an account.
 */
public class InfoLiveEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("cover_url")
    private String coverUrl;

    /**
     * Raw string from the link key; nothing here checks its form.
     */
    @SerializedName("link")
    private String link;

    public InfoLiveEntity() {
    }

    /**
     * Order must match writeToParcel: id, title, coverUrl, link. Swapping any two would silently
     * exchange their values, since all four are strings and no read fails.
     */
    protected InfoLiveEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.coverUrl = in.readString();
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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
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
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeString(this.link);
    }


    /**
     * Public static and named CREATOR as the Parcelable contract requires; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<InfoLiveEntity> CREATOR = new Creator<InfoLiveEntity>() {
        @Override
        public InfoLiveEntity createFromParcel(Parcel source) {
            return new InfoLiveEntity(source);
        }

        @Override
        public InfoLiveEntity[] newArray(int size) {
            return new InfoLiveEntity[size];
        }
    };
}
