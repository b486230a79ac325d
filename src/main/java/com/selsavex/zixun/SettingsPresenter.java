/*
 * Loads two settings entries through the UserCenterSource repository and hands each result or
 * error to the view. loadData asks for the live-broadcast application info and passes the whole
 * reply on. fetchResumeDelivery asks for the resume delivery entry and passes only its result, or
 * null when the reply itself is null. Both requests go through the base presenter's
 * executeRequest.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.source.usercenter.UserCenterSource;
import com.selsavex.zixun.model.system.LiveBean;
import com.selsavex.zixun.model.user.ResumeDeliveryBean;
import com.selsavex.zixun.source.TaskSource;

/**
 * The settings page's presenter: whether the user may apply to broadcast live, and the designers'
 * resume delivery entry.
 */
public class SettingsPresenter extends com.selsavex.zixun.ui.base.BasePresenter<UserCenterSource, SettingsView> {

    public SettingsPresenter(SettingsView view) {
        super(view);
    }

    public void loadData() {
        executeRequest(repository.getLiveApplyInfo(), new TaskSource.ResultCallback<TBaseEntity<LiveBean>, Error>() {
            @Override
            public void onRemoteResultSuccess(TBaseEntity<LiveBean> result) {
                view.onLiveInfoLoaded(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                view.onLiveError(error);
            }
        });
    }

    public void fetchResumeDelivery() {
        executeRequest(repository.getResumeDelivery(), new TaskSource.ResultCallback<TBaseEntity<ResumeDeliveryBean>, Error>() {
            @Override
            public void onRemoteResultSuccess(TBaseEntity<ResumeDeliveryBean> result) {
                // A null reply reaches the view as a null bean, so showResumeDelivery must accept
                // null.
                view.showResumeDelivery(result == null ? null : result.getResult());
            }

            @Override
            public void onRemoteResultFail(Error error) {
                view.onResumeError(error);
            }
        });
    }
}
