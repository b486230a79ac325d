package com.selsavex.zixun.ui.user.contract;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface PhoneVerifyContract {
    /**
     * View that supplies separate parameters for code checking and account merging.
     */
    interface PhoneVerifyView extends BaseView{

        HashMap getVerifyParams();

        HashMap getMergeParams();
    }
}
