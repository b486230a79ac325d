/*
 * The repository comes from the base class; requestQuestions runs its getDrawOutQuestion through
 * executeRequest and relays the answer to the caller's callback.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.task_center.DrawOutQuestionResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.taskcenter.TaskCenterSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Loads the questions and answers about withdrawing from the task center.
 */
public class DrawOutQuestionPresenter extends BasePresenter<TaskCenterSource, DrawOutQuestionView> {

    public DrawOutQuestionPresenter(DrawOutQuestionView view) {
        super(view);
    }

    public void requestQuestions(final RemoteRequest.ResultCallback2<DrawOutQuestionResult, Error> callback) {
        // TaskSource.ResultCallback is adapted here to the ResultCallback2 the caller passed:
        // success and failure are forwarded one to one, nulls included.
        executeRequest(repository.getDrawOutQuestion(), new TaskSource.ResultCallback<DrawOutQuestionResult, Error>() {
            @Override
            public void onRemoteResultSuccess(DrawOutQuestionResult result) {
                callback.onRemoteResultSuccess(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                callback.onRemoteResultFail(error);
            }
        });
    }
}
