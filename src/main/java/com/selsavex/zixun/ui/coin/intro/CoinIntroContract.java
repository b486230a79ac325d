package com.selsavex.zixun.ui.coin.intro;

import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.model.coin.CoinLevelProgressEntity;
import com.selsavex.zixun.model.coin.CoinLevelRuleEntity;

import java.util.List;

public interface CoinIntroContract {
  interface View2 extends BaseView {
    /**
     * Defines what the coin intro screen must render. The presenter calls each method only on a
     * live view.
     */
    void showLevel(int nextCoins, String nextLevel);

    void showLevelInfo(String level, String levelIcon, String levelValidDate);

    void showIdSign(String iconUrl, boolean isGetIdSign);

    void showRules(List<CoinLevelRuleEntity> coinLevelRuleEntityList);

    /**
     * maxValue is the upper bound of the bar, and currentCoins is drawn against it.
     */
    void showLevelProgress(List<CoinLevelProgressEntity> coinLevelProgressEntityList, int currentCoins, int maxValue);

    void showRuleList(List<String> ruleList);

    void showChargeCoins(int coins);

    void showError();
  }
}
