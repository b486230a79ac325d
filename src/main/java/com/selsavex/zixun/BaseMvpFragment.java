/*
 * Runs MVP pages. onCreate takes the app tracker, and onCreateView inflates and binds the
 * subclass's layout. onViewCreated subscribes to the event bus and then calls initViews and
 * initData. Subscriptions passed to register live until onDestroyView, which disposes them and
 * unbinds the views; the presenter is detached only in onDestroy. Page visits are begin/close
 * pairs kept balanced by pageBegun: onResume begins one when tracking is allowed and the page is
 * visible, and onPause closes it.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selsavex.core.mvp.BaseView;
import com.segment.analytics.ObjectInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The current screens' fragment: its layout, views and data set up once its view is made, the
 * app's bus events handed to dealRxBusEvent, and its page visit tracked while it is shown.
 */
public abstract class BaseMvpFragment<P> extends Fragment implements PageTrackable {

    public P presenter;
    public Tracker track;
    /**
     * True by default, so a fragment outside a pager counts as visible; setUserVisibleHint updates
     * it.
     */
    public boolean isVisibleToUser = true;
    private Unbinder unbinder;
    /**
     * Created on the first register, then disposed and dropped in onDestroyView, so a rebuilt view
     * starts with a new one.
     */
    private CompositeDisposable disposables;
    private boolean trackForbidden;
    /**
     * True between a visit's begin and its close, so neither pageBegin nor pageClose reports
     * twice.
     */
    private boolean pageBegun;

    public abstract int getContentViewLayoutId();

    public abstract void initViews();

    public abstract void initData();

    /** A view of this page's layout, or null before the layout exists. */
    public View findViewById(int id) {
        // getView is null before onCreateView and after onDestroyView, hence the guard.
        return getView() == null ? null : getView().findViewById(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        track = MyApp.getInstance().getTracker();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered so that it ends with the view. Subscribing before initViews means events
        // posted during setup are handled, on the main thread.
        register(EventBus2.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            if (event != null) {
                dealRxBusEvent(event);
            }
        }));
        initViews();
        initData();
    }

    public void dealRxBusEvent(Object event) {
    }

    public void register(Disposable disposable) {
        // Null is ignored.
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only stored. A change in visibility neither begins nor closes a visit; that waits for
        // the next resume or pause.
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page resumed while hidden or with tracking forbidden begins no visit, and its pause
        // then closes nothing because pageBegun stays false.
        if (!trackForbidden && isVisibleToUser) {
            pageBegin();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pageClose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a core BasePresenter is detached; a presenter of any other type is left alone.
        if (presenter instanceof com.selsavex.core.mvp.BasePresenter) {
            ((com.selsavex.core.mvp.BasePresenter) presenter).detachView();
        }
    }

    /** The page's tracking name; a fragment that reports its page overrides it. */
    public String getPageName() {
        return "untracked_page";
    }

    public String getPageId() {
        return getPageName();
    }

    public Tracker getTracker() {
        return track;
    }

    /** The variant of a page shown in several layouts, reported with its visit; empty for one layout. */
    public String getPageVariant() {
        return "";
    }

    @Override
    public void pageBegin() {
        if (!pageBegun && track != null) {
            ObjectInfo info = new ObjectInfo();
            // Example: a variant of grid sends page_variant=grid with the visit; the default empty
            // string sends no such key.
            if (!getPageVariant().isEmpty()) {
                info.put("page_variant", getPageVariant());
            }
            track.onPageBegin(getPageName(), null, info);
            // Set only when a tracker exists, so without a tracker pageClose also does nothing.
            pageBegun = true;
        }
    }

    @Override
    public void pageClose() {
        if (pageBegun && track != null) {
            track.onPageClose(getPageName(), new ObjectInfo());
            pageBegun = false;
        }
    }

    @Override
    public void allowTrack() {
        trackForbidden = false;
    }

    @Override
    public void forbidTrack() {
        // Affects only the next onResume; a visit already begun still closes on pause.
        trackForbidden = true;
    }

    public boolean isTrackForbidden() {
        return trackForbidden;
    }

    /** The host screen's progress indicator, when the host shows one. */
    public void showProgress() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showProgress();
        }
    }

    public void dismissProgress() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).dismissProgress();
        }
    }

    public void hideProgress() {
        dismissProgress();
    }

    public Context getActivityContext() {
        return getActivity();
    }
}
