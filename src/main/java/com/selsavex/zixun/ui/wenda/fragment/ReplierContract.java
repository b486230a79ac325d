package com.selsavex.zixun.ui.wenda.fragment;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * Contract between ReplierListFragment and its presenter.
 */
public interface ReplierContract {

    interface ReplierView extends BaseView {

        /**
         * Supplies the paging and category parameters for each request.
         */
        HashMap getParams();
    }

}
