package com.selsavex.zixun;

import io.reactivex.disposables.Disposable;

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
}
