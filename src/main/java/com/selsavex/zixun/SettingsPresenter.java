package com.selsavex.zixun;

import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.api.UserCenterApi;
import com.selsavex.zixun.model.system.LiveBean;
import com.selsavex.zixun.model.user.ResumeDeliveryBean;

/**
 * The settings page's presenter: whether the user may apply to broadcast live, and the designers'
 * resume delivery entry.
 */
public class SettingsPresenter extends BasePresenter3<UserCenterApi, SettingsView> {

    public SettingsPresenter(SettingsView view) {
        super(view);
    }

    public void loadData() {
        request(getApi().getLiveApplyInfo(), new RemoteRequest.ResultCallback2<TBaseEntity<LiveBean>, Error>() {
            @Override
            public void onRemoteResultSuccess(TBaseEntity<LiveBean> result) {
                mView.onLiveInfoLoaded(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onLiveError(error);
            }
        });
    }

    public void fetchResumeDelivery() {
        request(getApi().getResumeDelivery(), new RemoteRequest.ResultCallback2<TBaseEntity<ResumeDeliveryBean>, Error>() {
            @Override
            public void onRemoteResultSuccess(TBaseEntity<ResumeDeliveryBean> result) {
                mView.showResumeDelivery(result == null ? null : result.getResult());
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onResumeError(error);
            }
        });
    }
}
