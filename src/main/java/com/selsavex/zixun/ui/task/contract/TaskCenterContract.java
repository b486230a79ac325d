package com.selsavex.zixun.ui.task.contract;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface TaskCenterContract {
    /**
     * The view must provide the request parameters for the coin request.
     */
    interface TaskCenterView extends BaseView {
        HashMap getCoinParams();
    }
}
