package com.selsavex.zixun.model.coin;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * Level status rules under "status_rule_list"; null when the reply leaves it out.
 */
public class CoinLevelStatusRuleEntity {
    @c_2(a = "status_rule_list")
    private List<CoinLevelRuleEntity> mCoinLevelRuleEntityList;

    public List<CoinLevelRuleEntity> getCoinLevelRuleEntityList() {
        return mCoinLevelRuleEntityList;
    }

    public void setCoinLevelRuleEntityList(List<CoinLevelRuleEntity> coinLevelRuleEntityList) {
        mCoinLevelRuleEntityList = coinLevelRuleEntityList;
    }
}
