/*
 * The presenter takes its source from ApiProvider and reads all parameters from the view, so load
 * and submit send whatever the view returns at the moment of the call. Both go through the base
 * request with a two-part callback: the success branch hands data to the view, and the failure
 * branch shows the error's message as a toast.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;

/**
 * Loads a customer's Qijiabao application on file into the form and submits the form; a failed
 * request shows its message.
 */
public class ApplyQjbPresenter extends BasePresenter<ZixunApiService, ApplyQjbView> {

    public ApplyQjbPresenter(ApplyQjbView view) {
        super(ApiProvider.getApiService(), view);
    }

    /** Queries with the view's default parameters and binds the result (null if none). */
    public void load() {
        request(mRepository.queryQjbApply(mView.getDefaultParams()), new RemoteRequest.ResultCallback2<com.selsavex.core.model.TBaseEntity<com.selsavex.zixun.model.user.OrderQjbQueryBean>, Error>() {
            @Override
            public void onRemoteResultSuccess(com.selsavex.core.model.TBaseEntity<com.selsavex.zixun.model.user.OrderQjbQueryBean> entity) {
                // A null entity binds null, so the view is asked to show no application on file.
                mView.bindQueryResult(entity == null ? null : entity.getResult());
            }

            @Override
            public void onRemoteResultFail(Error error) {
                ToastUtils3.show(PagePresenter.errorMessage(error));
            }
        });
    }

    /** Sends the view's submit parameters; on success the view gets the saved application. */
    public void submit() {
        request(mRepository.saveQjbApply(mView.getSubmitParams()), new RemoteRequest.ResultCallback2<com.selsavex.core.model.TBaseEntity<com.selsavex.zixun.model.user.OrderQjbSaveBean>, Error>() {
            @Override
            public void onRemoteResultSuccess(com.selsavex.core.model.TBaseEntity<com.selsavex.zixun.model.user.OrderQjbSaveBean> entity) {
                // A reply can arrive through the success branch yet carry success false; that case
                // shows the server's message instead of calling onSaveSuccess.
                if (entity != null && entity.getSuccess()) {
                    mView.onSaveSuccess(entity.getResult());
                } else {
                    // With no entity at all, the toast gets null as its text.
                    ToastUtils3.show(entity == null ? null : entity.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                ToastUtils3.show(PagePresenter.errorMessage(error));
            }
        });
    }
}
