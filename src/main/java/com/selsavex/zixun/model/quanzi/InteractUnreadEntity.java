package com.selsavex.zixun.model.quanzi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Unread count, read from the JSON key "bbs_unread_count" into count; the Parcel holds this single
 * int.
 */
public class InteractUnreadEntity implements Parcelable {
    @SerializedName("bbs_unread_count")
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
    }

    public InteractUnreadEntity() {
    }

    protected InteractUnreadEntity(Parcel in) {
        this.count = in.readInt();
    }

    public static final Creator<InteractUnreadEntity> CREATOR = new Creator<InteractUnreadEntity>() {
        @Override
        public InteractUnreadEntity createFromParcel(Parcel source) {
            return new InteractUnreadEntity(source);
        }

        @Override
        public InteractUnreadEntity[] newArray(int size) {
            return new InteractUnreadEntity[size];
        }
    };
}
