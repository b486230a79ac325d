/*
 * Carries a community's id, title, icon address and link on top of whatever BaseEntity holds,
 * filled by Gson and passed through Parcels. Both the Parcel constructor and writeToParcel handle
 * the superclass part first and then the four strings in one shared order. Any change here or in
 * BaseEntity must keep the two sides aligned. CREATOR rebuilds this exact type from a Parcel.
 */
package com.selsavex.zixun.model.community;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Base fields of a community (circle).
 */
public class CommunityBaseEntity extends BaseEntity {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("link")
    private String link;

    public CommunityBaseEntity() {
    }

    protected CommunityBaseEntity(Parcel in) {
        // super(in) has to run first because writeToParcel lets the superclass write its data
        // before these four strings.
        super(in);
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
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.iconUrl);
        dest.writeString(this.link);
    }


    /**
     * This creator always builds a CommunityBaseEntity. Any extra fields a subclass writes would
     * not be restored through it.
     */
    public static final Creator<CommunityBaseEntity> CREATOR = new Creator<CommunityBaseEntity>() {
        @Override
        public CommunityBaseEntity createFromParcel(Parcel source) {
            return new CommunityBaseEntity(source);
        }

        @Override
        public CommunityBaseEntity[] newArray(int size) {
            return new CommunityBaseEntity[size];
        }
    };
}
