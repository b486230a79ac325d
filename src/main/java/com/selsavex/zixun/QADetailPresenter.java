/*
 * Each method reads its parameters from the view, hands one call from the question source to
 * executeRequest with the caller's callback, and keeps nothing, so a second call repeats the
 * request.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.qa.QABannerResult;
import com.selsavex.zixun.model.wenda.AnswerListEntity;
import com.selsavex.zixun.model.wenda.QuestionDetailEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter of the question detail screen: the question, its answers page by page, the answer
 * collected at the top and the banners below. The parameters are read from the view on each call.
 */
public class QADetailPresenter extends BasePresenter<WendaSource, QADetailView> {

    public QADetailPresenter(QADetailView view) {
        super(view);
    }

    public void requestQuestionDetail(TaskSource.ResultCallback<QuestionDetailEntity, Error> callback) {
        // The question id is read at call time, so the screen must know it before asking.
        executeRequest(repository.fetchQuestionDetail(view.getQuestionId()), callback);
    }

    public void requestAnswerList(TaskSource.ResultCallback<AnswerListEntity, Error> callback) {
        executeRequest(repository.fetchAnswerListPage(view.getAnswerPageParams()), callback);
    }

    public void requestTopAnswer(TaskSource.ResultCallback<AnswerListEntity, Error> callback) {
        // The collected answer goes straight to the source's service instead of a fetch method,
        // and comes back in the same answer list shape as the pages.
        executeRequest(repository.getService().getQualityAnswers(view.getListParams()), callback);
    }

    public void requestBanner(TaskSource.ResultCallback<QABannerResult, Error> callback) {
        executeRequest(repository.fetchQABanner(), callback);
    }
}
