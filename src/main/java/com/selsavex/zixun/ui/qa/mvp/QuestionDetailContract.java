package com.selsavex.zixun.ui.qa.mvp;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface QuestionDetailContract {

    /**
     * Supplies the question id and the request parameters the detail presenter reads on every
     * call.
     */
    interface QuestionDetailView extends BaseView {

        String getQuestionId();

        HashMap getFollowParams();

        HashMap getAnswerParams();

        HashMap getHotAnswerParams();

    }


}
