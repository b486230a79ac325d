/*
 * Wraps the coin-exchange page reply, with Gson placing the JSON result object into detailEntity
 * alongside what BaseEntity maps. Parcel reading and writing both start with the BaseEntity part,
 * so the two must keep the same order.
 */
package com.selsavex.zixun.model.withdraw;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Reply of the coin-exchange page request.
 */
public class CoinExchangePageSvrEntity extends BaseEntity {

    /**
     * Null when the reply has no result key; callers reach the page data only through
     * getDetailEntity.
     */
    @SerializedName("result")
    private com.selsavex.zixun.model.withdraw.CoinExchangePageEntity detailEntity;

    public CoinExchangePageSvrEntity() {
    }

    protected CoinExchangePageSvrEntity(Parcel in) {
        super(in);
    }

    public com.selsavex.zixun.model.withdraw.CoinExchangePageEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(com.selsavex.zixun.model.withdraw.CoinExchangePageEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }


    /**
     * Android rebuilds this type through this field, which calls the protected Parcel constructor.
     */
    public static final Creator<CoinExchangePageSvrEntity> CREATOR = new Creator<CoinExchangePageSvrEntity>() {
        @Override
        public CoinExchangePageSvrEntity createFromParcel(Parcel source) {
            return new CoinExchangePageSvrEntity(source);
        }

        @Override
        public CoinExchangePageSvrEntity[] newArray(int size) {
            return new CoinExchangePageSvrEntity[size];
        }
    };
}
