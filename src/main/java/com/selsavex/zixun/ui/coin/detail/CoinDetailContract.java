package com.selsavex.zixun.ui.coin.detail;

import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.model.coin.CoinDetailItemEntity;

import java.util.List;

public interface CoinDetailContract {

    /**
     * On each successful load, showTotal comes before showItems or showEmpty.
     */
    interface View2 extends BaseView {
        void showTotal(int total,int today);

        void showItems(List<CoinDetailItemEntity> items);

        void showError();

        void showEmpty();
    }
}
