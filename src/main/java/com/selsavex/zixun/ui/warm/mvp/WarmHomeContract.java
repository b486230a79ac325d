package com.selsavex.zixun.ui.warm.mvp;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * Contract of the warm home screen; the view adds nothing beyond BaseView.
 */
public interface WarmHomeContract {


    interface WarmHomeView extends BaseView {

    }
}
