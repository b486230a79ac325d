package com.selsavex.zixun.fragment;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.selsavex.core.EventBus;
import com.selsavex.core.mvp.BasePresenter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base dialog fragment that owns one presenter and the event-bus subscription for its lifetime;
 * subclasses supply the presenter and override onEvent.
 */
@NBSInstrumented
public abstract class BasePresenterFragment<P extends BasePresenter> extends DialogFragment {

    protected P presenter;

    private CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The presenter is created before subscribing, so an event delivered right away already
        // finds it set.
        presenter = createPresenter();
        addDisposable(subscribeEvents());
    }

    @Override
    public void onDestroy() {
        // Teardown detaches the presenter and disposes every subscription added through
        // addDisposable, so no bus event reaches a destroyed fragment.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Null is ignored; the composite is created lazily on the first real disposable.
     */
    protected void addDisposable(Disposable disposable) {
        if(disposable == null){
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Bus events are delivered on the main thread, and null events never reach onEvent.
     */
    protected Disposable subscribeEvents() {
        return EventBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o != null) {
                            onEvent(o);
                        }
                    }
                });
    }

    protected void onEvent(Object event) {

    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName() ,getUserVisibleHint());
        super.onPause();
    }


    protected abstract P createPresenter();

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }
}
