package com.selsavex.zixun.model.coin;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * Member level summary: current level, progress, next level target and rules, all filled from
 * JSON.
 */
public class CoinIntroEntity {
    @c_2(a = "level_icon")
    private String mLevelIcon;
    @c_2(a = "level_name")
    private String mLevelName;
    @c_2(a = "level")
    private String mLevel;
    /**
     * Kept as the raw string from the server; no date parsing is done here.
     */
    @c_2(a = "valid_date")
    private String mLevelValidDate;
    @c_2(a = "current_coins")
    private int mCurrentCoins;
    @c_2(a = "level_progress")
    private CoinLevelProgressTotalEntity mCoinLevelProgressTotalEntity;
    @c_2(a = "next_level")
    private String mNextLevel;
    /**
     * Coins needed for the next level; 0 when the reply omits it.
     */
    @c_2(a = "next_coins")
    private int mNextCoins;
    @c_2(a = "level_status_rule")
    private CoinLevelStatusRuleEntity mCoinLevelStatusRuleEntity;
    @c_2(a = "level_rule_list")
    private List<String> mRuleList;
    @c_2(a = "to_charge_coins")
    private int mChargeCoins;
    /**
     * Integer flag from the server; see isGetIDSign for which value counts as granted.
     */
    @c_2(a = "priviledge_status")
    private int mIsGetIDSign;
    @c_2(a = "priviledge_icon_url")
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
