package com.selsavex.zixun.ui.qa.mvp;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface ReplyContract {

    /**
     * The view supplies the parameters for reply actions each time one is made.
     */
    interface ReplyView extends BaseView {

        HashMap<String, Object> getReplyParams();

    }

}
