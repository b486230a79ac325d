package com.selsavex.zixun.ui.home.qijiahao;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * Holds the view contract for the list screen; it adds nothing beyond BaseView.
 */
public interface QuavaVoHaoContract {
    interface QuavaVoHaoView extends BaseView {

    }
}
