/*
 * Runs the ask-a-question screen's two requests through the WendaSource repository: the
 * related-question search and the submission. Each hands its request and the caller's callback to
 * executeRequest, so results and errors go straight back to the screen.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.wenda.QuestionListEntity;
import com.selsavex.zixun.model.wenda.QuestionWritingEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter of the ask-a-question screen: questions related to the title being typed, and the
 * question's submission (its pictures go up first through uploadImages).
 */
public class QuestionWritePresenter extends BasePresenter<WendaSource, QuestionWriteView> {

    public QuestionWritePresenter(QuestionWriteView view) {
        super(view);
    }

    public void getRelevantQuestions(TaskSource.ResultCallback<QuestionListEntity, Error> callback) {
        // The parameters are read from the view on each call, so the search uses the title as it
        // stands at that moment.
        executeRequest(repository.getQuestionListPaged(view.getRequestParams()), callback);
    }

    public void submitQuestion(QuestionWritingEntity entity, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.submitQuestion(entity), callback);
    }
}
