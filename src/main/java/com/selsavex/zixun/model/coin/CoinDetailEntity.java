package com.selsavex.zixun.model.coin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Coin balance ("my_coins"), today's earnings and the detail rows; a missing number reads as 0.
 */
public class CoinDetailEntity {
    @SerializedName("my_coins")
    private int mTotal;

    @SerializedName("today_coins")
    private int todayCoins;

    @SerializedName("list")
    private List<CoinDetailItemEntity> mList;

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public int getTodayCoins() {
        return todayCoins;
    }

    public void setTodayCoins(int todayCoins) {
        this.todayCoins = todayCoins;
    }

    public List<CoinDetailItemEntity> getList() {
        return mList;
    }

    public void setList(List<CoinDetailItemEntity> list) {
        mList = list;
    }
}
