/*
 * Both requests go through the base presenter's request with the view's current parameters. The
 * statistics go through the app-wide API service, the effect-picture list through the user-center
 * API created in the constructor.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.UserCenterApi;
import com.selsavex.zixun.model.effectpic.EffectCollectEntity;
import com.selsavex.zixun.model.mine.CollectStatisticsEntity;

/** The collect screen's counts per kind, and its list of collected effect pictures. */
public class CollectionPresenter extends BasePresenter<UserCenterApi, CollectionView> {

    public CollectionPresenter(CollectionView view) {
        super(RetrofitHolder.get().create(UserCenterApi.class), view);
    }

    /**
     * Uses the same parameter source as the list request, read afresh on each call.
     */
    public void getStatistics(RemoteRequest.ResultCallback2<CollectStatisticsEntity, Error> callback) {
        request(ApiProvider.getApiService().getCollectStatistics(mView.getRequestParams()), callback);
    }

    public void requestCollection(RemoteRequest.ResultCallback2<RecordsBaseEntity<EffectCollectEntity>, Error> callback) {
        request(mRepository.getCollectedEffectPics(mView.getRequestParams()), callback);
    }
}
