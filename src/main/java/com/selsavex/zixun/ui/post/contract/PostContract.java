package com.selsavex.zixun.ui.post.contract;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * Contract for screens that hand their request parameters to a presenter.
 */
public interface PostContract {

    interface ParamsView extends BaseView {
        HashMap getParams();
    }
}
