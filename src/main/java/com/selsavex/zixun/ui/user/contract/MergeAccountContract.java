package com.selsavex.zixun.ui.user.contract;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface MergeAccountContract {
    /**
     * View for account merging; supplies the request parameters (not getParams: an
     * activity implements this view, and Context has getParams of its own).
     */
    interface MergeAccountView extends BaseView {
        HashMap getMergeParams();
    }
}
