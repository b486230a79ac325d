package com.selsavex.zixun.ui.task.contract;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface SignInContract {
    /**
     * The view must provide the request parameters used for signing in.
     */
    interface SignInView extends BaseView {
        HashMap getSignInParams();
    }
}
