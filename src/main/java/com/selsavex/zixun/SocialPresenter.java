/*
 * Four actions, each building a request from the TaskSource service with parameters the
 * ParamsProvider view supplies: collect and uncollect use its collect params, like and unlike use
 * its like params. All of them go through request, which subscribes on the io scheduler, delivers
 * on the main thread and hands the subscription to addDisposable. The like action alone answers
 * with a CoinEntity.
 */
package com.selsavex.zixun;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Collects, uncollects, likes and unlikes the entity a social bar shows, with the request bodies
 * the bar gives; each reply or failure reaches the callback on the main thread.
 */
public class SocialPresenter extends BasePresenter<TaskSource, ParamsProvider> {

    public SocialPresenter(ParamsProvider view) {
        super(new TaskSource(), view);
    }

    private <T> void request(Flowable<T> source, final RemoteRequest.ResultCallback2<T, Error> callback) {
        addDisposable(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(callback::onRemoteResultSuccess, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        callback.onRemoteResultFail(error);
                    }
                }));
    }

    public void collect(RemoteRequest.ResultCallback2<BaseEntity, Error> callback) {
        request(mSource.getService().collectItem(mView.getCollectParams()), callback);
    }

    public void uncollect(RemoteRequest.ResultCallback2<BaseEntity, Error> callback) {
        request(mSource.getService().cancelCollect(mView.getCollectParams()), callback);
    }

    public void zan(RemoteRequest.ResultCallback2<CoinEntity, Error> callback) {
        request(mSource.getService().postSupportCoin(mView.getLikeParams()), callback);
    }

    public void cancelZan(RemoteRequest.ResultCallback2<BaseEntity, Error> callback) {
        request(mSource.getService().cancelSupport(mView.getLikeParams()), callback);
    }
}
