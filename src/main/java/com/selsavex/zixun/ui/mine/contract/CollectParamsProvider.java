package com.selsavex.zixun.ui.mine.contract;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * View side of CollectPresenter, which supplies typed request parameters for every call.
 */
public interface CollectParamsProvider extends BaseView {

    HashMap<String, Object> getParams();
}
