package com.selsavex.zixun.ui.wenda.fragment;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * Contract for RetainAnswerFragment's question list.
 */
public interface RetainContract {

    interface RetainView extends BaseView {


        /**
         * Supplies the paging parameters page_index and page_size.
         */
        HashMap getParams();
    }

}
