/*
 * Fetches an electronic acceptance form through a UserCenterApi built from the shared Retrofit
 * instance. It uses the id the view supplies and hands either the entity or the error back to the
 * view.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.UserCenterApi;
import com.selsavex.zixun.model.usercenter.ElectronicFormEntity;

/** Loads the electronic acceptance report the screen shows. */
public class AcceptanceReportPresenter extends BasePresenter<UserCenterApi, AcceptanceReportView> {

    public AcceptanceReportPresenter(AcceptanceReportView view) {
        super(RetrofitHolder.get().create(UserCenterApi.class), view);
    }

    public void loadData() {
        // The form id is read from the view on every call, so a reload after the id changes asks
        // for the new form.
        request(mRepository.getAcceptanceReport(mView.getFormId()),
                new RemoteRequest.ResultCallback2<ElectronicFormEntity, Error>() {
                    @Override
                    public void onRemoteResultSuccess(ElectronicFormEntity result) {
                        mView.renderEntity(result);
                    }

                    @Override
                    public void onRemoteResultFail(Error error) {
                        mView.onError(error);
                    }
                });
    }
}
