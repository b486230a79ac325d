/*
 * Builds on BaseMvpFragment by making the presenter in onCreate, before any view exists. Two flags
 * follow the view's lifetime. isLoaded is true between onViewCreated and onDestroyView.
 * isFirstLoad turns false at the first onDestroyView, so a subclass can tell a rebuilt view from
 * the first one.
 */
package com.selsavex.zixun;

import android.os.Bundle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The fragment base of the home screen's tabs: BaseMvpFragment with the presenter made in
 * initPresenter, before the views are set up.
 */
public abstract class BaseFragment2<P> extends BaseMvpFragment<P> {

    /** The views are set up (the page may load into them). */
    protected boolean isLoaded;

    /** True while the page's views are the first ones it made (a page rebuilt after its views were torn down is not). */
    protected boolean isFirstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, not once per view, so the presenter survives its view
        // being rebuilt.
        initPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isLoaded = true;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so code that runs during teardown already sees the view as gone.
        isLoaded = false;
        isFirstLoad = false;
        super.onDestroyView();
    }

    public void initPresenter() {
    }

    /** A tab's data is loaded by its presenter, made in initPresenter. */
    @Override
    public void initData() {
    }

    /** Whether the page is shown to the user now. */
    public boolean isPageVisible() {
        // isVisibleToUser is true by default, so a page outside a pager counts as visible whenever
        // it is resumed.
        return isVisibleToUser && isResumed();
    }
}
