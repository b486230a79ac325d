/*
 * Wraps the server's follow state in a BaseEntity reply, so the base fields come first in the
 * parcel and the single flag follows them.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Whether the user follows a post's author.
 */
public class AttentionEntity extends BaseEntity {

    /**
     * Filled from has_attention; false when the key is missing.
     */
    @SerializedName("has_attention")
    private boolean hasAttention;

    public AttentionEntity() {
    }

    protected AttentionEntity(Parcel in) {
        super(in);
        // Stored as one byte, 1 or 0, because writeToParcel writes it that way after the base
        // fields.
        this.hasAttention = in.readByte() != 0;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must run before the flag is written, so the layout matches the constructor's super(in).
        super.writeToParcel(dest, flags);
        dest.writeByte(this.hasAttention ? (byte) 1 : (byte) 0);
    }


    public static final Creator<AttentionEntity> CREATOR = new Creator<AttentionEntity>() {
        @Override
        public AttentionEntity createFromParcel(Parcel source) {
            return new AttentionEntity(source);
        }

        @Override
        public AttentionEntity[] newArray(int size) {
            return new AttentionEntity[size];
        }
    };
}
