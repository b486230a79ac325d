package com.selsavex.zixun.ui.withdraw;

import com.selsavex.core.mvp.BaseView;

public class BankBindContract {
    /**
     * Contract between BankCardBindPresenter and the card-binding screen.
     */
    interface BankBindView extends BaseView {

        void showMessage(String message);

        void showBankName(String bankName);

        void finish();
    }

}
