package com.selsavex.zixun.model.task_center;

import android.os.Parcel;

import com.selsavex.zixun.model.BaseEntity;
import android.os.Parcelable;

/**
 * Holds one long coin count. The accessors are named getCoin/setCoin, but the field, and so any
 * JSON key bound by field name, is "coins".
 */
public class CoinEntity extends BaseEntity {

    private long coins;

    public long getCoin() {
        return coins;
    }

    public void setCoin(long coin) {
        this.coins = coin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the long is written, so the constructor must read exactly one long back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.coins);
    }

    public CoinEntity() {
    }

    protected CoinEntity(Parcel in) {
        this.coins = in.readLong();
    }

    public static final Creator<CoinEntity> CREATOR = new Creator<CoinEntity>() {
        @Override
        public CoinEntity createFromParcel(Parcel source) {
            return new CoinEntity(source);
        }

        @Override
        public CoinEntity[] newArray(int size) {
            return new CoinEntity[size];
        }
    };
}
