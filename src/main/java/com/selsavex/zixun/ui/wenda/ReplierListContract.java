package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface ReplierListContract {

    /**
     * The view supplies raw maps used as request parameters.
     */
    interface View2 extends BaseView {
        HashMap getListParams();
        HashMap getParams(String replierId);
    }

}
