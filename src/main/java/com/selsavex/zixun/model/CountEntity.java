package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adds a coin count to the fields BaseEntity already parcels; the count is written after the base
 * fields, so the parcel order must stay base first, then coins.
 */
public class CountEntity extends BaseEntity {

    private int     coins;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.coins);
    }

    public CountEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields, then coins.
     */
    public CountEntity(Parcel in) {
        super(in);
        this.coins = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CountEntity> CREATOR = new Parcelable.Creator<CountEntity>() {
        @Override
        public CountEntity createFromParcel(Parcel source) {
            return new CountEntity(source);
        }

        @Override
        public CountEntity[] newArray(int size) {
            return new CountEntity[size];
        }
    };
}
