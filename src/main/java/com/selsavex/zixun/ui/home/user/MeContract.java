package com.selsavex.zixun.ui.home.user;

import android.content.Context;

import com.selsavex.zixun.model.user.MeReservationEntity;
import com.selsavex.zixun.ui.base.BaseView;

/**
 * Contract between MePresenter and the screen it drives.
 */
public interface MeContract {
    interface MeView extends BaseView {
        void showPublishDemandOnly();

        void showLoggedInView();

        void showReservation(MeReservationEntity entity);

        void showUserInfo(String faceUrl, String name);

        void showAssets(String balance, String designGroupBalance, String storeBalance);

        /**
         * Arguments arrive in this exact order: the counts are ints and the descriptions are
         * strings.
         */
        void showStatistics(String cardDesc, String orderDesc, String reservationDesc,
                            int favouritesCount, int forumMessageCount,
                            int followCount, String commentDesc, int myQuestionCount);

        void showNotLoggedInView();

        Context getContext();
    }
}
