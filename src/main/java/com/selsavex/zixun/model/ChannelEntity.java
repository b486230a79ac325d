/*
 * Gson model of a home-page channel tab that maps the listed JSON keys to fields and carries them
 * across a Parcel. The parcel constructor and writeToParcel must keep the same eight-field order,
 * because a Parcel stores values by position, not by name.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A channel tab of the home page.
 */
public class ChannelEntity implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("channel_name")
    private String channelName;

    @SerializedName("url")
    private String url;

    @SerializedName("display_order")
    private int displayOrder;

    @SerializedName("channel_type")
    private int channelType;

    @SerializedName("page_id")
    private String pageId;

    @SerializedName("tab_name")
    private String tabName;

    /**
     * Stays false when the key is missing, as Gson leaves fields of absent keys at their defaults.
     */
    @SerializedName("is_native")
    private boolean isNative;

    public ChannelEntity() {
    }

    /**
     * Reads id, channel name, url, display order, channel type, page id, tab name and the native
     * flag, matching writeToParcel; a field added to one must be added to the other at the same
     * place.
     */
    protected ChannelEntity(Parcel in) {
        this.id = in.readInt();
        this.channelName = in.readString();
        this.url = in.readString();
        this.displayOrder = in.readInt();
        this.channelType = in.readInt();
        this.pageId = in.readString();
        this.tabName = in.readString();
        // The flag travels as one byte, and any nonzero byte reads back as true.
        this.isNative = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public boolean isIsNative() {
        return isNative;
    }

    public void setIsNative(boolean isNative) {
        this.isNative = isNative;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.channelName);
        dest.writeString(this.url);
        dest.writeInt(this.displayOrder);
        dest.writeInt(this.channelType);
        dest.writeString(this.pageId);
        dest.writeString(this.tabName);
        // Written as 1 for true and 0 for false, which the constructor reads back with != 0.
        dest.writeByte(this.isNative ? (byte) 1 : (byte) 0);
    }


    /**
     * Used by Parcel to rebuild a tab and to size arrays of tabs.
     */
    public static final Creator<ChannelEntity> CREATOR = new Creator<ChannelEntity>() {
        @Override
        public ChannelEntity createFromParcel(Parcel source) {
            return new ChannelEntity(source);
        }

        @Override
        public ChannelEntity[] newArray(int size) {
            return new ChannelEntity[size];
        }
    };
}
