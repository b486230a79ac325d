package com.selsavex.zixun.model.coin;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Server reply whose "result" key holds the coin detail.
 */
public class CoinDetailSvrEntity extends BaseEntity {
    @SerializedName("result")
    private CoinDetailEntity mCoinDetailEntity;

    public CoinDetailEntity getCoinDetailEntity() {
        return mCoinDetailEntity;
    }

    public void setCoinDetailEntity(CoinDetailEntity coinDetailEntity) {
        mCoinDetailEntity = coinDetailEntity;
    }
}
