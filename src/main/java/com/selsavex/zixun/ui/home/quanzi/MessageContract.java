package com.selsavex.zixun.ui.home.quanzi;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface MessageContract {

    /**
     * The view builds the message list query parameters.
     */
    interface MessageView extends BaseView {
        HashMap<String, Object> getMessageParams();
    }
}
