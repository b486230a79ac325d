package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.ui.base.BaseView;

public interface ReplyDetailContract {

    /**
     * Marker view type with no methods beyond BaseView.
     */
    interface View2 extends BaseView {

    }

}
