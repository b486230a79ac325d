/*
 * Wraps the core presenter for the current screens. register hands each request's disposable to
 * the superclass's addDisposable. request subscribes a Flowable on the io scheduler and delivers
 * on the main thread. Results are passed on only while mView is set, so detaching the view through
 * dispose or onDestroy silences requests still in flight.
 */
package com.selsavex.zixun;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The current screens' presenter: a repository and a view, the requests it registers, which end
 * when it is disposed, and the subscription hook a screen calls when the user subscribes.
 */
public class BasePresenter<R, V> extends com.selsavex.core.mvp.BasePresenter<R, V> {

    /** The repository under the name the presenters use; a subclass may make it itself. */
    protected R mRepository;

    public BasePresenter(V view) {
        super(view);
    }

    public BasePresenter(R repository, V view) {
        super(repository, view);
        // Only this constructor fills mRepository; with the one-argument constructor it stays null
        // until a subclass assigns it.
        mRepository = repository;
    }

    public R getRepository() {
        return mRepository;
    }

    public void register(Disposable disposable) {
        addDisposable(disposable);
    }

    /** Called when the user subscribes to the screen's updates; presenters that keep any override it. */
    public void doSubscription() {
    }

    public void dispose() {
        detachView();
    }

    public void onDestroy() {
        detachView();
    }

    /**
     * Runs the request in the background; its result or failure reaches the callback on the main
     * thread while the view is attached.
     */
    protected <T> void request(Flowable<T> source, final RemoteRequest.ResultCallback2<T, Error> callback) {
        // The true flag on observeOn holds an error back until the values received before it have
        // been delivered.
        register(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(result -> {
                    // Both mView and the callback are checked at each delivery, because the view
                    // may be detached while the request runs.
                    if (mView != null && callback != null) {
                        callback.onRemoteResultSuccess(result);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        if (mView != null && callback != null) {
                            callback.onRemoteResultFail(error);
                        }
                    }
                }));
    }
}
