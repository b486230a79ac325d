package com.selsavex.zixun.ui.mine.contract;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * View side of MineCompanyPresenter, which supplies the request parameters for every call.
 */
public interface MineParamsProvider extends BaseView {

    HashMap getParams();
}
