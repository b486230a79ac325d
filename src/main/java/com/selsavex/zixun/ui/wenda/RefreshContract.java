package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.ui.base.BaseView;

public interface RefreshContract {


    interface View2 extends BaseView {
        /**
         * Asks the view to load its content again.
         */
        void reload();
    }
}
