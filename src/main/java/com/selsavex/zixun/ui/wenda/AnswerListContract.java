package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface AnswerListContract {


    /**
     * The view supplies the answer-list request parameters.
     */
    interface View2 extends BaseView {
        HashMap<String,Object> getListParams();
    }
}
