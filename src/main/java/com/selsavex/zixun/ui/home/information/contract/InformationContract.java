package com.selsavex.zixun.ui.home.information.contract;

import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.InformationListEntity;

/**
 * Shared contracts for information list screens: the view that shows the banner, list, loading and
 * error states, and the refresh listener.
 */
public abstract class InformationContract {

    public interface ContractView extends BaseView {
        int getAdPosition();

        void showBanner(BannerAdEntity entity);

        void showList(InformationListEntity listEntity,boolean clear);

        void showLoading(); //显示加载进度条

        void hideLoading(); // 隐藏加载进度条

        void showError();

        /**
         * InformationPresenter.onRefresh calls this, leaving the choice of what to reload to the
         * view.
         */
        void loadData();

        void stopRefresh();
    }


    public interface BrowseHereListener {
        void onRefresh();
    }
}
