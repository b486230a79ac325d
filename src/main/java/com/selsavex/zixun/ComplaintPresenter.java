/*
 * Requests one page of praises with the parameters getPraiseParams gives at call time. The answer
 * or the error goes to the view's matching callback.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.TBaseDataEntity;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.complaint.UserPraiseEntity;

/** Loads pages of the owners' praises with the view's parameters. */
public class ComplaintPresenter extends BasePresenter3<ZixunApiService, ComplaintView> {

    public ComplaintPresenter(ComplaintView view) {
        super(view);
    }

    public void loadPraiseList() {
        // mView is read with no guard here, so call this only while the view is attached. The
        // answer itself is dropped if the view has gone by the time it arrives.
        request(getApi().getUserPraiseList(mView.getPraiseParams()), new RemoteRequest.ResultCallback2<TBaseDataEntity<UserPraiseEntity>, Error>() {
            @Override
            public void onRemoteResultSuccess(TBaseDataEntity<UserPraiseEntity> result) {
                if (mView != null) {
                    mView.onPraiseListLoaded(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.onPraiseListError(error);
                }
            }
        });
    }
}
