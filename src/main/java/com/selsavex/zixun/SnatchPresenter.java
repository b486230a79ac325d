/*
 * Sends the snatch-order request. The view's params string goes into a map under "id", and the API
 * call runs through the base presenter's request with the caller's callback.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.UserCenterApi;
import com.selsavex.zixun.model.BaseEntity;

import java.util.HashMap;

/**
 * Takes the measuring order the snatch-order panel shows for the foreman.
 */
public class SnatchPresenter extends BasePresenter3<UserCenterApi, SnatchView> {

    public SnatchPresenter(SnatchView view) {
        super(view);
    }

    public void snatch(RemoteRequest.ResultCallback2<BaseEntity, Error> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mView.getParams());
        request(getApi().snatchOrder(params), callback);
    }
}
