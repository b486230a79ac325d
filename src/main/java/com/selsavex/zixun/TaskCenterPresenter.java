/*
 * Each method passes a request from the repository, together with the caller's callback, to
 * executeRequest, so results reach that callback rather than the view. The repository field
 * belongs to BasePresenter. completeTask forwards its params map unchanged to fetchConfig.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.task_center.CoinResult;
import com.selsavex.zixun.model.task_center.TaskCenterDetailEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.taskcenter.TaskCenterSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * The coins task center: loads the page (user, level, newbie/daily/extra tasks) and completes a
 * task by its params (e.g. task_id), which answers with the coins earned.
 */
public class TaskCenterPresenter extends BasePresenter<TaskCenterSource, TaskCenterContract.TaskCenterView> {
    public TaskCenterPresenter(TaskCenterContract.TaskCenterView view) {
        super(view);
    }

    public void requestTaskCenter(TaskSource.ResultCallback<TaskCenterDetailEntity, Error> callback) {
        executeRequest(repository.getTaskCenterDetail(), callback);
    }

    public void completeTask(HashMap params, TaskSource.ResultCallback<CoinResult, Error> callback) {
        executeRequest(repository.fetchConfig(params), callback);
    }
}
