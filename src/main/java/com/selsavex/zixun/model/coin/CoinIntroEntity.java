package com.selsavex.zixun.model.coin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Member level summary: current level, progress, next level target and rules, all filled from
 * JSON.
 */
public class CoinIntroEntity {
    @SerializedName("level_icon")
    private String mLevelIcon;
    @SerializedName("level_name")
    private String mLevelName;
    @SerializedName("level")
    private String mLevel;
    /**
     * Kept as the raw string from the server; no date parsing is done here.
     */
    @SerializedName("valid_date")
    private String mLevelValidDate;
    @SerializedName("current_coins")
    private int mCurrentCoins;
    @SerializedName("level_progress")
    private CoinLevelProgressTotalEntity mCoinLevelProgressTotalEntity;
    @SerializedName("next_level")
    private String mNextLevel;
    /**
     * Coins needed for the next level; 0 when the reply omits it.
     */
    @SerializedName("next_coins")
    private int mNextCoins;
    @SerializedName("level_status_rule")
    private CoinLevelStatusRuleEntity mCoinLevelStatusRuleEntity;
    @SerializedName("level_rule_list")
    private List<String> mRuleList;
    @SerializedName("to_charge_coins")
    private int mChargeCoins;
    /**
     * Integer flag from the server; see isGetIDSign for which value counts as granted.
     */
    @SerializedName("priviledge_status")
    private int mIsGetIDSign;
    @SerializedName("priviledge_icon_url")
    private String mIDSignIcon;

    public List<String> getRuleList() {
        return mRuleList;
    }

    public void setRuleList(List<String> ruleList) {
        mRuleList = ruleList;
    }

    public int getChargeCoins() {
        return mChargeCoins;
    }

    public void setChargeCoins(int chargeCoins) {
        mChargeCoins = chargeCoins;
    }

    public String getIDSignIcon() {
        return mIDSignIcon;
    }

    public void setIDSignIcon(String IDSignIcon) {
        mIDSignIcon = IDSignIcon;
    }

    /**
     * True only when priviledge_status is 1, the value returned by getIsGetIdSign.
     */
    public boolean isGetIDSign() {
        return getIsGetIdSign() == getIsGetIDSign();
    }

    public int getIsGetIDSign() {
        return mIsGetIDSign;
    }

    public void setIsGetIDSign(int isGetIDSign) {
        mIsGetIDSign = isGetIDSign;
    }

    public int getCurrentCoins() {
        return mCurrentCoins;
    }

    public void setCurrentCoins(int currentCoins) {
        mCurrentCoins = currentCoins;
    }

    public CoinLevelProgressTotalEntity getCoinLevelProgressTotalEntity() {
        return mCoinLevelProgressTotalEntity;
    }

    public void setCoinLevelProgressTotalEntity(CoinLevelProgressTotalEntity coinLevelProgressTotalEntity) {
        mCoinLevelProgressTotalEntity = coinLevelProgressTotalEntity;
    }

    public String getNextLevel() {
        return mNextLevel;
    }

    public void setNextLevel(String nextLevel) {
        mNextLevel = nextLevel;
    }

    public int getNextCoins() {
        return mNextCoins;
    }

    public void setNextCoins(int nextCoins) {
        mNextCoins = nextCoins;
    }

    public CoinLevelStatusRuleEntity getCoinLevelStatusRuleEntity() {
        return mCoinLevelStatusRuleEntity;
    }

    public void setCoinLevelStatusRuleEntity(CoinLevelStatusRuleEntity coinLevelStatusRuleEntity) {
        mCoinLevelStatusRuleEntity = coinLevelStatusRuleEntity;
    }

    public String getLevelName() {
        return mLevelName;
    }

    public String getLevel() {
        return mLevel;
    }

    public void setLevel(String level) {
        mLevel = level;
    }

    public void setLevelName(String levelName) {
        mLevelName = levelName;
    }

    public String getLevelIcon() {
        return mLevelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        mLevelIcon = levelIcon;
    }

    public String getLevelValidDate() {
        return mLevelValidDate;
    }

    public void setLevelValidDate(String levelValidDate) {
        mLevelValidDate = levelValidDate;
    }

    /**
     * Fixed status value that marks the privilege as granted; isGetIDSign compares against it.
     */
    public static int getIsGetIdSign() {
        return 1;
    }
}
