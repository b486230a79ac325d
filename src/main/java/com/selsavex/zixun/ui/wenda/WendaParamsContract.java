package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public class WendaParamsContract {

    /**
     * The view supplies request parameters as a string-keyed map.
     */
    interface View2 extends BaseView {
        HashMap<String,Object> getListParams();
    }
}
