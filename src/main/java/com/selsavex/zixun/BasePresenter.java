package com.selsavex.zixun;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The presenter of a screen between its data source and its view; the subscriptions it holds end
 * when the screen disposes it.
 */
public class BasePresenter<S, V> {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void dispose() {
        mDisposables.clear();
    }
}
