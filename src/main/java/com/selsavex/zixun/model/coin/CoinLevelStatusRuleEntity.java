package com.selsavex.zixun.model.coin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Level status rules under "status_rule_list"; null when the reply leaves it out.
 */
public class CoinLevelStatusRuleEntity {
    @SerializedName("status_rule_list")
    private List<CoinLevelRuleEntity> mCoinLevelRuleEntityList;

    public List<CoinLevelRuleEntity> getCoinLevelRuleEntityList() {
        return mCoinLevelRuleEntityList;
    }

    public void setCoinLevelRuleEntityList(List<CoinLevelRuleEntity> coinLevelRuleEntityList) {
        mCoinLevelRuleEntityList = coinLevelRuleEntityList;
    }
}
