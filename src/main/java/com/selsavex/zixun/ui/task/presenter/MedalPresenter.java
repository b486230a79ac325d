package com.selsavex.zixun.ui.task.presenter;

import com.selsavex.zixun.model.task_center.MedalResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.taskcenter.TaskCenterSource;
import com.selsavex.zixun.ui.base.BasePresenter;
import com.selsavex.zixun.ui.task.contract.MedalContract;

/**
 * Presenter whose only job is fetching the medal data for the medal view.
 */
public class MedalPresenter extends BasePresenter<TaskCenterSource, MedalContract.MedalView> {

    public MedalPresenter(MedalContract.MedalView view) {
        super(view);
    }

    public void loadMedal(TaskSource.ResultCallback<MedalResult, Error> callback) {
        executeRequest(repository.getMedal(), callback);
    }
}
