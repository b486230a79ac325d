package com.selsavex.zixun.ui.cases.presenter;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * Contract for the case list view; it adds nothing beyond BaseView.
 */
public interface CaseListContract {
    interface CaseListView extends BaseView {

    }
}
