/*
 * Reply that adds a coin count to the common envelope; isSuccess and the message come from
 * BaseEntity.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Coins earned by an action.
 */
public class GoldEntity extends BaseEntity {

    @SerializedName("gold")
    private int gold;

    public GoldEntity() {
    }

    protected GoldEntity(Parcel in) {
        // The envelope fields come first in the parcel, so super must read them before gold.
        super(in);
        this.gold = in.readInt();
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.gold);
    }


    /**
     * Without its own CREATOR, reading from a Parcel would use BaseEntity's and return an envelope
     * without the gold.
     */
    public static final Creator<GoldEntity> CREATOR = new Creator<GoldEntity>() {
        @Override
        public GoldEntity createFromParcel(Parcel source) {
            return new GoldEntity(source);
        }

        @Override
        public GoldEntity[] newArray(int size) {
            return new GoldEntity[size];
        }
    };
}
