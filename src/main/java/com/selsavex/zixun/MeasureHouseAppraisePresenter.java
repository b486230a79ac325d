/*
 * Sends the appraisal that the view builds on an IO thread and answers the view on the main
 * thread. The subscription is added to the presenter's disposables, and both answers first check
 * that the view is still there. A null message, from the server or from the error, reaches the
 * view as an empty string.
 */
package com.selsavex.zixun;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.api.ServicesApi;
import com.selsavex.zixun.model.BaseEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the user's appraisal of a measure-house visit; a success closes the sheet with the
 * server's message, a refusal or failure shows its message.
 */
public class MeasureHouseAppraisePresenter extends BasePresenter<ServicesApi, MeasureHouseAppraiseView> {

    public MeasureHouseAppraisePresenter(MeasureHouseAppraiseView view) {
        // The presenter builds its own ServicesApi from the shared Retrofit.
        super(RetrofitHolder.get().create(ServicesApi.class), view);
    }

    public void submit() {
        addDisposable(mSource.appraiseMeasureHouse(mView.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity entity) throws Exception {
                        if (mView == null) {
                            return;
                        }
                        // A success with no message still closes the sheet, with an empty message.
                        String message = entity.getMessage() == null ? "" : entity.getMessage();
                        if (entity.isSuccess()) {
                            mView.onSubmitSuccess(message);
                        } else {
                            mView.showMessage(message);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        if (mView != null) {
                            mView.showMessage(error.getMessage() == null ? "" : error.getMessage());
                        }
                    }
                }));
    }
}
