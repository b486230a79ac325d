package com.selsavex.zixun.ui.task.presenter;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.task_center.CoinResult;
import com.selsavex.zixun.model.task_center.DrawOutQuestionResult;
import com.selsavex.zixun.model.task_center.TaskCenterDetailEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.taskcenter.TaskCenterSource;
import com.selsavex.zixun.ui.base.BasePresenter;
import com.selsavex.zixun.ui.task.contract.TaskCenterContract;

import java.util.HashMap;

/**
 * Presenter for the task center screen: detail, coin config, task submission and the draw-out
 * question.
 */
public class TaskCenterPresenter extends BasePresenter<TaskCenterSource, TaskCenterContract.TaskCenterView> {
    public TaskCenterPresenter(TaskCenterContract.TaskCenterView view) {
        super(view);
    }

    public void loadTaskCenter(TaskSource.ResultCallback<TaskCenterDetailEntity, Error> callback) {
        executeRequest(repository.getTaskCenterDetail(), callback);
    }

    public void loadCoin(TaskSource.ResultCallback<CoinResult, Error> callback) {
        // Coin parameters come from the view at call time, so each call reflects the view's
        // current state.
        executeRequest(repository.fetchConfig(view.getCoinParams()), callback);
    }

    /**
     * The params map is handed through unchanged; the caller builds it.
     */
    public void submitTask(TaskSource.ResultCallback<BaseEntity, Error> callback, HashMap params) {
        executeRequest(repository.submitTask(params), callback);
    }

    public void loadDrawOutQuestion(TaskSource.ResultCallback<DrawOutQuestionResult, Error> callback) {
        executeRequest(repository.getDrawOutQuestion(), callback);
    }

    /**
     * Same request as loadCoin; kept as a separate entry point for refreshes.
     */
    public void refreshCoin(TaskSource.ResultCallback<CoinResult, Error> callback) {
        loadCoin(callback);
    }
}
