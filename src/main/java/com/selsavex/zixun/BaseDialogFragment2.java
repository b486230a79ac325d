/*
 * Shows a dialog pinned to the bottom of the screen at full width and runs its setup in a fixed
 * order. onCreateView drops the title bar, inflates the subclass's layout and binds its views.
 * onViewCreated subscribes to the app event bus and then calls initPresenter, initViews and
 * initData. onStart places the window, and onDestroyView ends the subscription and the binding.
 * The progress methods forward to the host activity only when it is a BaseView.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A dialog that rises from the bottom of the screen across its width: its layout, views, presenter
 * and data set up once its view is made, the app's events handed to it while it lives, and the
 * host's progress indicator.
 */
public abstract class BaseDialogFragment2<P> extends DialogFragment {

    /**
     * Left to the subclass to set; initPresenter runs before initViews and initData so that both
     * can use it.
     */
    public P presenter;
    protected View rootView;
    private Unbinder unbinder;
    /**
     * The bus subscription; disposed and cleared in onDestroyView, so a rebuilt view subscribes
     * afresh.
     */
    private Disposable events;

    public abstract int getContentViewLayoutId();

    protected abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void initData();

    /** Where the dialog reports what the user does. */
    public Tracker getTracker() {
        return MyApp.getInstance().getTracker();
    }

    /** An event posted on the app's bus while the dialog lives. */
    protected void dealRxBusEvent(Object event) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // A window feature has to be requested before the dialog's content is set, so this
            // runs while the view is being made.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        rootView = inflater.inflate(getContentViewLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Events are delivered on the main thread, so dealRxBusEvent may touch views. Subscribing
        // before setup means events posted during setup are handled too.
        events = EventBus2.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dealRxBusEvent);
        // Order matters: views and data setup may rely on the presenter made here.
        initPresenter();
        initViews();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown embedded rather than as a dialog, and the
        // layout is then left as it is.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Full screen width, and only as tall as the content needs.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks and resets make a second call harmless.
        if (events != null) {
            events.dispose();
            events = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void showProgress() {
        if (getActivity() instanceof com.selsavex.core.mvp.BaseView) {
            ((com.selsavex.core.mvp.BaseView) getActivity()).showProgress();
        }
    }

    public void dismissProgress() {
        if (getActivity() instanceof com.selsavex.core.mvp.BaseView) {
            ((com.selsavex.core.mvp.BaseView) getActivity()).hideProgress();
        }
    }
}
