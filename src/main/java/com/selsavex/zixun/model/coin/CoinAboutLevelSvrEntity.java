package com.selsavex.zixun.model.coin;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Wraps the level data found under the reply's "result" key.
 */
public class CoinAboutLevelSvrEntity extends BaseEntity {
    @SerializedName("result")
    private CoinAboutLevelEntity mCoinAboutLevelEntity;

    public CoinAboutLevelEntity getCoinAboutLevelEntity() {
        return mCoinAboutLevelEntity;
    }

    public void setCoinAboutLevelEntity(CoinAboutLevelEntity coinAboutLevelEntity) {
        mCoinAboutLevelEntity = coinAboutLevelEntity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nested level entity is written with its own creator, so it may be null and reads
        // back as null.
        dest.writeParcelable(mCoinAboutLevelEntity, flags);
    }

    public CoinAboutLevelSvrEntity() {
    }

    /**
     * super(in) must run before reading the nested entity, matching the write order in
     * writeToParcel.
     */
    protected CoinAboutLevelSvrEntity(Parcel in) {
        super(in);
        mCoinAboutLevelEntity = in.readParcelable(CoinAboutLevelEntity.class.getClassLoader());
    }

    public static final Creator<CoinAboutLevelSvrEntity> CREATOR = new Creator<CoinAboutLevelSvrEntity>() {
        @Override
        public CoinAboutLevelSvrEntity createFromParcel(Parcel in) {
            return new CoinAboutLevelSvrEntity(in);
        }

        @Override
        public CoinAboutLevelSvrEntity[] newArray(int size) {
            return new CoinAboutLevelSvrEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
