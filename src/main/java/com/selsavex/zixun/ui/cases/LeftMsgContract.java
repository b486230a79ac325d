package com.selsavex.zixun.ui.cases;

import com.selsavex.zixun.ui.base.BaseView;

public interface LeftMsgContract {
    /**
     * Marker view contract with no methods of its own; it adds nothing beyond BaseView.
     */
    public interface View2 extends BaseView {

    }
}
