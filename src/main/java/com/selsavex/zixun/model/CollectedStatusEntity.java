package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Adds a collected flag to the fields BaseEntity parcels.
 */
public class CollectedStatusEntity extends BaseEntity {
    @SerializedName("has_collected")
    private boolean hasCollected;

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stored as one byte, 1 for true and 0 for false, because this code writes the flag as a
        // byte.
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
    }

    public CollectedStatusEntity() {
    }

    protected CollectedStatusEntity(Parcel in) {
        // Base fields are read first, matching the super.writeToParcel call made first when
        // writing.
        super(in);
        // Any nonzero byte reads back as true.
        this.hasCollected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CollectedStatusEntity> CREATOR = new Parcelable.Creator<CollectedStatusEntity>() {
        @Override
        public CollectedStatusEntity createFromParcel(Parcel source) {
            return new CollectedStatusEntity(source);
        }

        @Override
        public CollectedStatusEntity[] newArray(int size) {
            return new CollectedStatusEntity[size];
        }
    };
}
