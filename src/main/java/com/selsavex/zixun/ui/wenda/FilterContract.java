package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public class FilterContract {


    /**
     * The view supplies the main and extra parameter maps as raw types.
     */
    interface View2 extends BaseView {
        HashMap getListParams();
        HashMap getExtraParams();
    }
}
