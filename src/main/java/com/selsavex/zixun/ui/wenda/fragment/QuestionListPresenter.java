package com.selsavex.zixun.ui.wenda.fragment;

import com.selsavex.zixun.model.wenda.QuestionListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * @描述: 问答列表
 */

public class QuestionListPresenter extends BasePresenter<WendaSource, RetainContract.RetainView> {

    /**
     * The view must satisfy RetainContract.RetainView, a different contract from the detail
     * presenter's view.
     */
    public QuestionListPresenter(RetainContract.RetainView view) {
        super(view);
    }

    /**
     * The request parameters come from the view's getParams (its page index and size).
     */
    public void loadRecommendQuestions(TaskSource.ResultCallback<QuestionListEntity, Error> resultCallback) {
        executeRequest(repository.getRecommendQuestions(view.getParams()), resultCallback);
    }
}
