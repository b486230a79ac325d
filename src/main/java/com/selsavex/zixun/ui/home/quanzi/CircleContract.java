package com.selsavex.zixun.ui.home.quanzi;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface CircleContract {

    /**
     * The view supplies the request parameters the presenter cannot build itself.
     */
    interface CircleView extends BaseView {
        HashMap<String, Object> getPostListParams();

        HashMap<String, Object> getInteractParams();
    }

}
