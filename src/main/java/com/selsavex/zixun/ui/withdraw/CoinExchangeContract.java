package com.selsavex.zixun.ui.withdraw;

import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.model.withdraw.CoinExchangePageEntity;

public interface CoinExchangeContract {
    /**
     * Contract used by CoinExchangePresenter to show the exchange page and its results.
     */
    interface CoinExchangeView extends BaseView {
        void showDetail(CoinExchangePageEntity pageEntity);

        void showMessage(String message);

        void onExchangeSuccess();
    }
}
