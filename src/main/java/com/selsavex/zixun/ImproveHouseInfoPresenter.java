/*
 * Each call hands a request to BasePresenter.request along with a callback. submitHouseInfo reads
 * the form from the view at call time, passes the server's answer on unchanged, and only for a
 * non-null successful result also marks the house as updated in UserManager; a failure leaves that
 * flag alone. submitLabels sends nothing when the view has no labels.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.model.user.BaseRedPacketEntity;
import com.selsavex.zixun.model.user.UserLabelEntity;
import com.selsavex.zixun.model.user.UserPreferenceInfoEntity;

import java.util.HashMap;

/**
 * The user's house and preferences: reads what the server keeps, sends the house form, and sends
 * the labels of the first-start questions.
 */
public class ImproveHouseInfoPresenter extends BasePresenter<Object, ImproveHouseInfoView> {

    public ImproveHouseInfoPresenter(ImproveHouseInfoView view) {
        super(view);
    }

    public void fetchUserPreference(RemoteRequest.ResultCallback2<UserPreferenceInfoEntity, Error> callback) {
        request(ApiProvider.getApiService().getUserPreference(), callback);
    }

    /** Sends the form's fields; once sent, the next confirmation says the house was updated. */
    public void submitHouseInfo(RemoteRequest.ResultCallback2<BaseRedPacketEntity, Error> callback) {
        // A view that keeps the default method sends an empty map.
        HashMap fields = mView.collectHouseInfoFields();
        request(ApiProvider.getApiService().submitHouseInfo(fields), new RemoteRequest.ResultCallback2<BaseRedPacketEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseRedPacketEntity result) {
                callback.onRemoteResultSuccess(result);
                if (result != null && result.isSuccess()) {
                    // Set after the caller's callback has run, so code in that callback still sees
                    // the flag as it was before.
                    UserManager.setHouseInfoUpdated(true);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                callback.onRemoteResultFail(error);
            }
        });
    }

    /** Sends the labels answered so far; nothing waits for the answer. */
    public void submitLabels() {
        UserLabelEntity labels = mView.getUserLabel();
        if (labels != null) {
            // The callback is null, so neither success nor failure is reported to anyone.
            request(ApiProvider.getApiService().submitUserLabel(labels), null);
        }
    }
}
