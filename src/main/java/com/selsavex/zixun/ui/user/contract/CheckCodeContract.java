package com.selsavex.zixun.ui.user.contract;

import com.selsavex.zixun.ui.base.BaseView;

public interface CheckCodeContract {
    /**
     * Adds nothing to BaseView.
     */
    interface CheckCodeView extends BaseView{

    }
}
