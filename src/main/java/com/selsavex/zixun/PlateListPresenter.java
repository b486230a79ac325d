/*
 * Offers three plate lists, all sent through one service interface that is built when the
 * presenter is made. All three take the list's current request parameters. The parameters are read
 * from the view at each call, so paging state the view changes between calls reaches the next
 * request.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.api.UserCenterApi;
import com.selsavex.zixun.model.plate.PlateItemBean;

/** Requests a page of forum plates with the parameters its list gives. */
public class PlateListPresenter extends BasePresenter<UserCenterApi, ListRequestProvider> {

    public PlateListPresenter(ListRequestProvider view) {
        super(RetrofitHolder.get().create(UserCenterApi.class), view);
    }

    /** The plates a post may be published to. */
    public void requestList(RemoteRequest.ResultCallback2<RecordsBaseEntity<PlateItemBean>, Error> callback) {
        request(mRepository.getPlates(mView.getRequestParams()), callback);
    }

    public void requestMyAttentionPlates(RemoteRequest.ResultCallback2<RecordsBaseEntity<PlateItemBean>, Error> callback) {
        request(mRepository.getAttentionPlates(mView.getRequestParams()), callback);
    }

    public void requestDiscoverPlates(RemoteRequest.ResultCallback2<RecordsBaseEntity<PlateItemBean>, Error> callback) {
        request(mRepository.getDiscoverPlates(mView.getRequestParams()), callback);
    }
}
