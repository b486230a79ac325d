package com.selsavex.zixun;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A list page of a pager: its presenter is made with the fragment, and its data is requested
 * lazily, the first time the page is shown (again after its view was rebuilt).
 */
public abstract class BaseMvpFragment3<P> extends BaseMvpFragment<P> {

    private boolean dataLoaded;

    public abstract void initPresenter();

    /** Requests the page's data; called once the page is first shown. */
    public abstract void lazySetData();

    public abstract BaseQuickAdapter<?, ?> getListAdapter();

    /** The host asks the page to go back to its start (a tap on its selected tab). */
    public void onResetView() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void initData() {
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataLoaded = false;
    }

    private void loadIfShown() {
        if (!dataLoaded && isVisibleToUser && getView() != null) {
            dataLoaded = true;
            lazySetData();
        }
    }
}
