package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.wenda.QuestionCheckEntity;
import com.selsavex.zixun.model.wenda.QuestionListEntity;
import com.selsavex.zixun.model.wenda.QuestionWritingEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter for the question list, the pre-submit check and question submission.
 */
public class QuestionPresenter extends BasePresenter<WendaSource, FilterContract.View2> {

    public QuestionPresenter(FilterContract.View2 view) {
        super(view);
    }

    public void getQuestionList(TaskSource.ResultCallback<QuestionListEntity, Error> callback) {
        // Paged list request; paging state comes from the view's params on each call.
        executeRequest(repository.getQuestionListPaged(view.getListParams()), callback);
    }

    public void getQuestionCheck(TaskSource.ResultCallback<QuestionCheckEntity, Error> callback) {
        // The check uses the view's extra params, not the list params.
        executeRequest(repository.getQuestionCheck(view.getExtraParams()), callback);
    }

    public void submitQuestion(QuestionWritingEntity writingEntity, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.submitQuestion(writingEntity), callback);
    }
}
