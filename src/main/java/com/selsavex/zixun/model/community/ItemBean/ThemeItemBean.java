/*
 * Carries a theme's id, title, icon address and link, read from JSON by Gson and passed between
 * components as a Parcelable. It has the same four fields as CommunityBaseEntity but does not
 * extend BaseEntity. Its Parcel layout is therefore just the four strings, with no superclass part
 * in front.
 */
package com.selsavex.zixun.model.community.ItemBean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A theme of a forum plate.
 */
public class ThemeItemBean implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("link")
    private String link;

    public ThemeItemBean() {
    }

    /**
     * Reads id, title, iconUrl and link in writeToParcel's order. All four are strings, so a
     * reordering would not throw; it would silently mix the values up.
     */
    protected ThemeItemBean(Parcel in) {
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
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.iconUrl);
        dest.writeString(this.link);
    }


    /**
     * Parcel readers look up this public static field by name to rebuild instances, and
     * createFromParcel hands the source to the protected constructor.
     */
    public static final Creator<ThemeItemBean> CREATOR = new Creator<ThemeItemBean>() {
        @Override
        public ThemeItemBean createFromParcel(Parcel source) {
            return new ThemeItemBean(source);
        }

        @Override
        public ThemeItemBean[] newArray(int size) {
            return new ThemeItemBean[size];
        }
    };
}
