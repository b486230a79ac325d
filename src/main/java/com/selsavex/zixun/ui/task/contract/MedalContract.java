package com.selsavex.zixun.ui.task.contract;

import com.selsavex.zixun.ui.base.BaseView;

public interface MedalContract {
    /**
     * Marker view contract; the medal view needs nothing beyond BaseView.
     */
    interface MedalView extends BaseView {
    }
}
