package com.selsavex.zixun.model.coin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ordered progress steps under "level_progress_list"; null when the key is absent.
 */
public class CoinLevelProgressTotalEntity {
    @SerializedName("level_progress_list")
    private List<CoinLevelProgressEntity> mCoinLevelProgressEntityList;

    public List<CoinLevelProgressEntity> getCoinLevelProgressEntityList() {
        return mCoinLevelProgressEntityList;
    }

    public void setCoinLevelProgressEntityList(List<CoinLevelProgressEntity> coinLevelProgressEntityList) {
        mCoinLevelProgressEntityList = coinLevelProgressEntityList;
    }
}
