package com.selsavex.zixun.ui.cases.presenter;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * Contract for the review view; it adds nothing beyond BaseView.
 */
public interface ReviewContract {
    interface ReviewView extends BaseView {
    }
}
