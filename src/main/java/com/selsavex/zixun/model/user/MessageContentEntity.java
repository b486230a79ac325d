/*
 * Holds one message as Gson parses it from the JSON keys named in the SerializedName annotations,
 * and carries it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel are a matched pair: they read and write the nine fields in one fixed order.
 * CREATOR is how the platform rebuilds an instance, by calling that constructor. The getters and
 * setters add no logic of their own.
 */
package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A message.
 */
public class MessageContentEntity implements Parcelable {

    @SerializedName("time")
    private String time;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("img_url")
    private String imgUrl;

    @SerializedName("url")
    private String url;

    @SerializedName("has_read")
    private boolean hasRead;

    @SerializedName("expire_flag")
    private int expireFlag;

    @SerializedName("message_content")
    private String messageContent;

    @SerializedName("item_type")
    private int itemType;

    public MessageContentEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one method but not the other shifts every later read onto the wrong
     * value.
     */
    protected MessageContentEntity(Parcel in) {
        this.time = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.imgUrl = in.readString();
        this.url = in.readString();
        // A boolean travels as one byte and any nonzero byte reads as true, so the 1 written for
        // true comes back as true.
        this.hasRead = in.readByte() != 0;
        this.expireFlag = in.readInt();
        this.messageContent = in.readString();
        this.itemType = in.readInt();
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public int getExpireFlag() {
        return expireFlag;
    }

    public void setExpireFlag(int expireFlag) {
        this.expireFlag = expireFlag;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.imgUrl);
        dest.writeString(this.url);
        // Writes true as 1 and false as 0, the byte the Parcel constructor turns back into
        // hasRead.
        dest.writeByte(this.hasRead ? (byte) 1 : (byte) 0);
        dest.writeInt(this.expireFlag);
        dest.writeString(this.messageContent);
        dest.writeInt(this.itemType);
    }


    /**
     * The platform finds this static field by name to unparcel the class; newArray only sizes an
     * array and leaves every slot null.
     */
    public static final Creator<MessageContentEntity> CREATOR = new Creator<MessageContentEntity>() {
        @Override
        public MessageContentEntity createFromParcel(Parcel source) {
            return new MessageContentEntity(source);
        }

        @Override
        public MessageContentEntity[] newArray(int size) {
            return new MessageContentEntity[size];
        }
    };
}
