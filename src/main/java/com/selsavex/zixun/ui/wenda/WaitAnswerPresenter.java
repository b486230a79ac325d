package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.wenda.WaitAnswerListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter for questions waiting for an answer; list requests use the view's current params.
 */
public class WaitAnswerPresenter extends BasePresenter<WendaSource, WendaParamsContract.View2> {

    public WaitAnswerPresenter(WendaParamsContract.View2 view) {
        super(view);
    }

    public void getWaitAnswerList(TaskSource.ResultCallback<WaitAnswerListEntity, Error> callback) {
        // Params are read from the view at call time, so filters set before this call take effect.
        executeRequest(repository.getWaitAnswerList(view.getListParams()), callback);
    }

    /**
     * Despite its name, this sends a question status update for the given id.
     */
    public void loadDetail(String questionId,TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.updateQuestionStatus(questionId), callback);
    }
}
