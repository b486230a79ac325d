package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Base entity that adds a red packet status, read from red_packet_status.
 */
public class BaseRedPacketEntity extends BaseEntity {
    @SerializedName("red_packet_status")
    private int hasReceived;

    public int getHasReceived() {
        return hasReceived;
    }

    public boolean hasReceived() {
        // Only the value 1 counts as received; 0 and any other number give false.
        return hasReceived == 1;
    }

    public void setHasReceived(int hasReceived) {
        this.hasReceived = hasReceived;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended after the parent's fields, matching the read order in the Parcel constructor.
        dest.writeInt(this.hasReceived);
    }

    public BaseRedPacketEntity() {
    }

    public BaseRedPacketEntity(Parcel in) {
        super(in);
        this.hasReceived = in.readInt();
    }

    public static final Parcelable.Creator<BaseRedPacketEntity> CREATOR = new Parcelable.Creator<BaseRedPacketEntity>() {
        @Override
        public BaseRedPacketEntity createFromParcel(Parcel source) {
            return new BaseRedPacketEntity(source);
        }

        @Override
        public BaseRedPacketEntity[] newArray(int size) {
            return new BaseRedPacketEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
