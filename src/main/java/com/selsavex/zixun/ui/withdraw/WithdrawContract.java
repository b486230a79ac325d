package com.selsavex.zixun.ui.withdraw;

import android.content.Context;

import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.model.withdraw.WithdrawPageEntity;

import java.util.List;

public interface WithdrawContract {
    /**
     * Contract between WithdrawPresenter and the withdrawal screen; getContext is used to start
     * the bank bind and unbind screens.
     */
    interface WithdrawView extends BaseView {
        void showLoadError();

        void showBalance(double currentMoney, int coins, double exchangeCash);

        void showPage(WithdrawPageEntity withdrawPageEntity);

        void showBankCardNumber(String showNumber);

        void showNotices(List<String> noticeList);

        void showWithdrawSuccess();

        void clearError();

        void showToast(String message);

        void showCardInfo();

        void openAuthentication();

        void showUnbindSuccess();

        Context getContext();

        void showMinimumBalance(double minimumBalanceMoney);

        /**
         * When false, the withdraw request is sent with a null parameter map instead of card
         * details and amount.
         */
        boolean isSignRequired();
    }
}
