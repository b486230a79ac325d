package com.selsavex.zixun.ui.wenda.fragment;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * View contract for reply detail. It adds nothing beyond BaseView.
 */
public interface ReplyDetailContract {

    interface ReplyDetailView extends BaseView {

    }

}
