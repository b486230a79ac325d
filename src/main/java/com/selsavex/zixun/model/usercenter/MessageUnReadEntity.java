/*
 * Holds an unread message count parsed from the records key, on top of whatever BaseEntity reads
 * from and writes to the Parcel. getUnreadCount and setUnreadCount read and write the same records
 * field as getRecords and setRecords.
 */
package com.selsavex.zixun.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Unread message counts.
 */
public class MessageUnReadEntity extends BaseEntity {

    @SerializedName("records")
    private int records;

    public MessageUnReadEntity() {
    }

    /**
     * Reads the BaseEntity part first and then records, matching writeToParcel, which writes super
     * first; swapping that order would mis-read both parts.
     */
    protected MessageUnReadEntity(Parcel in) {
        super(in);
        this.records = in.readInt();
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    /** The home screen reads the unread count under this name. */
    public int getUnreadCount() {
        return records;
    }

    public void setUnreadCount(int unreadCount) {
        this.records = unreadCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.records);
    }


    /**
     * Unparcels through the protected constructor, so the BaseEntity part is restored too.
     */
    public static final Creator<MessageUnReadEntity> CREATOR = new Creator<MessageUnReadEntity>() {
        @Override
        public MessageUnReadEntity createFromParcel(Parcel source) {
            return new MessageUnReadEntity(source);
        }

        @Override
        public MessageUnReadEntity[] newArray(int size) {
            return new MessageUnReadEntity[size];
        }
    };
}
