/*
 * Runs pager list pages that load their data lazily. onViewCreated subscribes to the event bus,
 * calls initViews and then initPresenter, and tries loadIfShown. loadIfShown calls lazySetData
 * once per view, when the page is visible and has a view. setUserVisibleHint and onResume try
 * again, so whichever first sees a visible page with a view starts the load. onDestroyView clears
 * dataLoaded so a rebuilt view loads again, and visits are tracked under getPageName2 on a visible
 * resume and closed on pause.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A list page of a pager (the forum lists): its views are bound and set up, then its presenter
 * made; its data is requested lazily, the first time the page is shown (again after its view was
 * rebuilt). It is tracked under {@link #getPageName2()} while shown, and reports which rows were
 * seen once the host turns exposure tracking on.
 */
public abstract class BaseMvpFragment3<P> extends Fragment implements PageTrackable {

    public P presenter;
    private Tracker tracker;
    private Unbinder unbinder;
    private CompositeDisposable disposables;
    /**
     * True once lazySetData has run for the current view; reset in onDestroyView.
     */
    private boolean dataLoaded;
    private boolean pageBegun;
    private boolean trackForbidden;

    public abstract int getContentViewLayoutId();

    public abstract void initViews();

    public abstract void initPresenter();

    /** Requests the page's data; called once the page is first shown. */
    public abstract void lazySetData();

    public abstract BaseQuickAdapter<?, ?> getListAdapter();

    public BaseQuickAdapter<?, ?> getAdapter() {
        return getListAdapter();
    }

    /** The page's list (the view with id recycler_view), once the view exists. */
    public RecyclerView getRecyclerView() {
        // Casts whatever view has the id recycler_view; null before the view exists and after it
        // is gone.
        return getView() == null ? null : (RecyclerView) getView().findViewById(R.id.recycler_view);
    }

    /** The host asks the page to go back to its start (a tap on its selected tab). */
    public void onResetView() {
    }

    /** Which list this is, for the requests and tracking of subclasses (0: none). */
    public int getPageType() {
        return 0;
    }

    /** The name the page is tracked under while shown. */
    public String getPageName2() {
        return "untracked_page";
    }

    /** The host turns the tracking of seen rows on or off. */
    public void setExposureEnabled(boolean enabled) {
    }

    /** Reports the rows now on screen, when exposure tracking is on. */
    public void trackVisibleItems() {
    }

    public void dealRxBusEvent(Object event) {
    }

    public Tracker getTracker() {
        return tracker;
    }

    public void showProgress() {
        if (getActivity() instanceof BaseView2) {
            ((BaseView2) getActivity()).showProgress();
        }
    }

    public void dismissProgress() {
        if (getActivity() instanceof BaseView2) {
            ((BaseView2) getActivity()).dismissProgress();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = MyApp.getInstance().getTracker();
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
        // A fresh container each time the view is made, since onDestroyView disposes and drops the
        // old one.
        disposables = new CompositeDisposable();
        disposables.add(EventBus2.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event != null) {
                        dealRxBusEvent(event);
                    }
                }));
        // initViews runs before initPresenter, so view setup must not use the presenter;
        // lazySetData, which comes later, may.
        initViews();
        initPresenter();
        // The page may already be visible when its view appears, so the load is tried here as
        // well.
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists; loadIfShown then waits, because getView is null.
        loadIfShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint is true by default; a page the pager has marked hidden neither loads nor begins
        // a visit when it resumes.
        if (getUserVisibleHint()) {
            loadIfShown();
            if (!trackForbidden) {
                pageBegin();
            }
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
        // Cleared so that the next view loads its data again.
        dataLoaded = false;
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
        // Detached only when the fragment itself is destroyed, so the presenter outlives a rebuilt
        // view.
        if (presenter instanceof com.selsavex.core.mvp.BasePresenter) {
            ((com.selsavex.core.mvp.BasePresenter<?, ?>) presenter).detachView();
        }
    }

    private void loadIfShown() {
        // The load needs three things: no load yet for this view, a visible page, and a view.
        // Example: a hint of true before onCreateView returns does nothing, and the call from
        // onViewCreated then loads.
        if (!dataLoaded && getUserVisibleHint() && getView() != null) {
            // Set before lazySetData, so a nested call made from inside it cannot load twice.
            dataLoaded = true;
            lazySetData();
        }
    }

    @Override
    public void pageBegin() {
        if (!pageBegun && tracker != null) {
            tracker.onPageBegin(getPageName2(), null, new ObjectInfo());
            pageBegun = true;
        }
    }

    @Override
    public void pageClose() {
        if (pageBegun && tracker != null) {
            tracker.onPageClose(getPageName2(), new ObjectInfo());
            pageBegun = false;
        }
    }

    @Override
    public void allowTrack() {
        trackForbidden = false;
    }

    @Override
    public void forbidTrack() {
        // Stops only the next begin; a visit already begun still closes on pause.
        trackForbidden = true;
    }
}
