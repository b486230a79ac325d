package com.selsavex.zixun.ui.qa.mvp;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface QAListContract {

    /**
     * Supplies the parameters for each list request.
     */
    interface QAListView extends BaseView {
        HashMap getQAListParams();
    }
}
