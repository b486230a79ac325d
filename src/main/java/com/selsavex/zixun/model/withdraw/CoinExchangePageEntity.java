package com.selsavex.zixun.model.withdraw;

import com.google.gson.annotations.SerializedName;

/**
 * 换算汇率
 */

public class CoinExchangePageEntity {

    /**
     * Each field stays at its Java default (0 or 0.0) when its key is absent, so a zero rate
     * cannot be told apart from a missing one.
     */
    @SerializedName("dalderix_coins")
    private int dalderixCoins;
    @SerializedName("free_cash")
    private float freeCash;
    @SerializedName("exchange_rate")
    private float exchangeRate;

    public int getDalderixCoins() {
        return dalderixCoins;
    }

    public void setDalderixCoins(int dalderixCoins) {
        this.dalderixCoins = dalderixCoins;
    }

    public float getFreeCash() {
        return freeCash;
    }

    public void setFreeCash(float freeCash) {
        this.freeCash = freeCash;
    }

    public float getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(float exchangeRate) {
        this.exchangeRate = exchangeRate;
    }
}
