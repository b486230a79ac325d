/*
 * Holds one kind of message with its number, title, icon, latest text and unread count, filled by
 * Gson from the annotated keys and passed between components as a Parcelable. The Parcel
 * constructor and writeToParcel share one field order, and CREATOR builds instances through that
 * constructor.
 */
package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A kind of message with its latest text and unread count.
 */
public class MessageTypeEntity implements Parcelable {

    @SerializedName("type")
    private int type;

    @SerializedName("title")
    private String title;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("content")
    private String content;

    /**
     * Stays 0 when the JSON has no unread_count, because Gson leaves an absent field at its Java
     * default.
     */
    @SerializedName("unread_count")
    private int unreadCount;

    public MessageTypeEntity() {
    }

    /**
     * Reads type and unreadCount as ints and the three strings between them, mirroring
     * writeToParcel; the two methods must change together.
     */
    protected MessageTypeEntity(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.iconUrl = in.readString();
        this.content = in.readString();
        this.unreadCount = in.readInt();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.iconUrl);
        dest.writeString(this.content);
        dest.writeInt(this.unreadCount);
    }


    /**
     * Rebuilds an entity through the protected Parcel constructor; newArray returns an array of
     * nulls.
     */
    public static final Creator<MessageTypeEntity> CREATOR = new Creator<MessageTypeEntity>() {
        @Override
        public MessageTypeEntity createFromParcel(Parcel source) {
            return new MessageTypeEntity(source);
        }

        @Override
        public MessageTypeEntity[] newArray(int size) {
            return new MessageTypeEntity[size];
        }
    };
}
