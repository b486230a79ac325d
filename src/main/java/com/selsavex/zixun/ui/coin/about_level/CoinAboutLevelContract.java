package com.selsavex.zixun.ui.coin.about_level;

import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.model.coin.CoinAboutLevelItemEntity;

import java.util.List;

public class CoinAboutLevelContract {

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface View2 extends BaseView {
        void showLevels(List<CoinAboutLevelItemEntity> levelItemEntities, List<String> rules);

        void showError();
    }
}
