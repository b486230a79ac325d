package com.selsavex.zixun.model.coin;

import com.google.gson.a.c_2;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Server reply whose "result" key holds the coin detail.
 */
public class CoinDetailSvrEntity extends BaseEntity {
    @c_2(a = "result")
    private CoinDetailEntity mCoinDetailEntity;

    public CoinDetailEntity getCoinDetailEntity() {
        return mCoinDetailEntity;
    }

    public void setCoinDetailEntity(CoinDetailEntity coinDetailEntity) {
        mCoinDetailEntity = coinDetailEntity;
    }
}
