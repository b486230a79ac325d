/*
 * The repository is made from the shared Retrofit instance's UserCenterApi. requestData reads the
 * id from the view at call time, so the view must know its service by then. The answer is routed
 * to showServiceDetail on success or to showError on failure.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.UserCenterApi;
import com.selsavex.zixun.model.usercenter.SupervisorServiceDetailEntity;

/** Loads the order and progress of the supervision service the screen shows. */
public class SupervisorServiceDetailPresenter extends BasePresenter<UserCenterApi, SupervisorServiceDetailView> {

    public SupervisorServiceDetailPresenter(SupervisorServiceDetailView view) {
        super(RetrofitHolder.get().create(UserCenterApi.class), view);
    }

    public void requestData() {
        request(mRepository.getSupervisionServiceDetail(mView.getSupervisionId()),
                new RemoteRequest.ResultCallback2<SupervisorServiceDetailEntity, Error>() {
                    @Override
                    public void onRemoteResultSuccess(SupervisorServiceDetailEntity result) {
                        mView.showServiceDetail(result);
                    }

                    @Override
                    public void onRemoteResultFail(Error error) {
                        mView.showError(error);
                    }
                });
    }
}
