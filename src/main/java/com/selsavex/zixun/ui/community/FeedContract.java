package com.selsavex.zixun.ui.community;

import com.selsavex.zixun.ui.base.BaseView;

public interface FeedContract {
    /**
     * Declares no methods beyond BaseView and serves only as a type for feed views.
     */
    interface FeedView extends BaseView {
    }
}
