/*
 * Presenter base holding a data source and a view, collecting Rx subscriptions in a
 * CompositeDisposable; detachView disposes them all and clears the view, and detach is the same
 * call.
 */
package com.selsavex.core.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter between a data source and a view. The subscriptions it adds are disposed, and the
 * view dropped, when the view detaches, so no result reaches a closed screen.
 */
public abstract class BasePresenter<S, V> {
    protected S mSource;
    protected V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(S source, V view) {
        mSource = source;
        mView = view;
    }

    /** A presenter whose subclass makes its own source. */
    public BasePresenter(V view) {
        mView = view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void detachView() {
        // clear rather than dispose, so the presenter can still take new subscriptions after
        // detaching.
        disposables.clear();
        // After detaching mView is null, so code reaching the view must check it.
        mView = null;
    }

    public void detach() {
        detachView();
    }
}
