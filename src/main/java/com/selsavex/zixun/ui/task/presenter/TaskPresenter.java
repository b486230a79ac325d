package com.selsavex.zixun.ui.task.presenter;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.task_center.AuthenticResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.taskcenter.TaskCenterSource;
import com.selsavex.zixun.ui.base.BasePresenter;
import com.selsavex.zixun.ui.task.contract.SignInContract;

/**
 * Presenter for signing in and the authentication check against the task center source.
 */
public class TaskPresenter extends BasePresenter<TaskCenterSource, SignInContract.SignInView> {

    public TaskPresenter(SignInContract.SignInView view) {
        super(view);
    }

    public void loadSignIn(TaskSource.ResultCallback<BaseEntity, Error> callback) {
        // The sign-in parameters are read from the view at call time, so the view must be able to
        // supply them whenever this runs.
        executeRequest(repository.submitTaskReward(view.getSignInParams()), callback);
    }

    public void submitAuthentication(TaskSource.ResultCallback<BaseEntity, Error> callback) {
        // The identity details are read from the view when the user submits them.
        executeRequest(repository.submitVerify(view.getSignInParams()), callback);
    }

    public void loadAuthentic(TaskSource.ResultCallback<AuthenticResult, Error> callback) {
        executeRequest(repository.getAuthenticResult(), callback);
    }
}
