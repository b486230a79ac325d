package com.selsavex.zixun.ui.home.homepage;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.home.DecorationProgressEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Presenter for the decoration progress screen; each call hands the model's request and the
 * caller's callback to executeRequest.
 */
public class DecorationProgressPresenter extends BasePresenter<DecorationProgressModel, DecorationProgressContract.DecorationProgressView> {
    public DecorationProgressPresenter(DecorationProgressContract.DecorationProgressView view) {
        super(view);
    }

    public void submitDecoration(HashMap<String, Object> params, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        // Sends the same stage update as HomePageModel.postNextStage, so both screens change the
        // same server state.
        executeRequest(repository.submitDecoration(params), callback);
    }

    public void loadDecorationProgress(TaskSource.ResultCallback<DecorationProgressEntity, Error> callback) {
        executeRequest(repository.fetchDecorationProgress(), callback);
    }
}
