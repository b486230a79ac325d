/*
 * Builds the ranking request from the API service handed to BasePresenter and from the view's
 * current parameters, then passes it to the base request() together with the caller's callback.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.home.HomeTodayRankEntity;

/** Loads the pages of the home screen's "today" ranking. */
public class TodayRankPresenter extends BasePresenter<ZixunApiService, RefreshableView> {

    public TodayRankPresenter(RefreshableView view) {
        super(ApiProvider.getApiService(), view);
    }

    /** One page, as the view's parameters ask. */
    public void requestData(RemoteRequest.ResultCallback2<HomeTodayRankEntity, Error> callback) {
        // The parameters are read at each call, so the page the view reports at that moment is the
        // one requested.
        request(mSource.getTodayRank(mView.getParams()), callback);
    }

    public void requestRank(RemoteRequest.ResultCallback2<HomeTodayRankEntity, Error> callback) {
        requestData(callback);
    }
}
