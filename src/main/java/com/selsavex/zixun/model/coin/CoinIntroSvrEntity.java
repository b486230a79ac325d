package com.selsavex.zixun.model.coin;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Server reply whose "result" key holds the level summary.
 */
public class CoinIntroSvrEntity extends BaseEntity {
    @SerializedName("result")
    private CoinIntroEntity mCoinIntroEntity;

    public CoinIntroEntity getCoinIntroEntity() {
        return mCoinIntroEntity;
    }

    public void setCoinIntroEntity(CoinIntroEntity coinIntroEntity) {
        mCoinIntroEntity = coinIntroEntity;
    }
}
