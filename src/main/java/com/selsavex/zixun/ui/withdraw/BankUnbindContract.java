package com.selsavex.zixun.ui.withdraw;

import com.selsavex.core.mvp.BaseView;

public interface BankUnbindContract {

    /**
     * Contract between BankUnbindPresenter and the unbind screen.
     */
    interface BankUnbindView extends BaseView {
        void showMessage(String message);
        void showSuccessMessage(String message);
        void closePage();
    }
}
