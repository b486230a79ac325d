package com.selsavex.zixun.ui.special;

import com.selsavex.zixun.ui.base.BaseView;

public class SpecialContract{

    /**
     * Adds nothing to BaseView; the special screen needs no view callbacks of its own.
     */
    interface View2 extends BaseView{


    }
}
