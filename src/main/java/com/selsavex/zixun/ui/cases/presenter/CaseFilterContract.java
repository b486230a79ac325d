package com.selsavex.zixun.ui.cases.presenter;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * Contract for a view that can supply the filter map used to query cases.
 */
public interface CaseFilterContract {
    interface CaseFilterView  extends BaseView{
        HashMap<String, Object> getFilterParams();
    }
}
