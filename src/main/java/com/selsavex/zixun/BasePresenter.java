package com.selsavex.zixun;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The presenter of a screen between its data source (repository) and its view; the subscriptions
 * it holds end when the screen disposes it.
 */
public class BasePresenter<S, V> {

    protected S mRepository;
    protected V mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter() {
    }

    /** A presenter whose subclass makes its own repository. */
    public BasePresenter(V view) {
        mView = view;
    }

    public BasePresenter(S repository, V view) {
        mRepository = repository;
        mView = view;
    }

    /** Starts the subscriptions the screen needs; none by default. */
    public void doSubscription() {
    }

    public void register(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public S getRepository() {
        return mRepository;
    }

    /** Ends the subscriptions and lets the view go, so no result reaches a closed screen. */
    public void dispose() {
        mDisposables.clear();
        mView = null;
    }

    public void onDestroy() {
        dispose();
    }
}
