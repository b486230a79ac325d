/*
 * Puts PageNetworkFragment's root inside a SwipeRefreshLayout that is built once and kept. Pulling
 * calls onRefresh, which reloads through a PagePresenter. dismissPageLoading also stops the
 * spinner when the load ends.
 */
package com.selsavex.zxpt.user.ui.fragment.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selsavex.zixun.PagePresenter;

/** A page screen that the user pulls down to load again (once {@link #enableRefresh} is called). */
public abstract class SwipeRefreshFragment extends PageNetworkFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (mSwipeRefreshLayout == null) {
            View page = super.getLayoutView(inflater, container, attachToRoot);
            mSwipeRefreshLayout = new SwipeRefreshLayout(inflater.getContext());
            mSwipeRefreshLayout.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            // Pulling stays off until enableRefresh, which needs getLayoutView to have run first.
            mSwipeRefreshLayout.setEnabled(false);
        }
        return mSwipeRefreshLayout;
    }

    public void enableRefresh() {
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        if (mBasePresenter instanceof PagePresenter) {
            ((PagePresenter) mBasePresenter).load();
        } else {
            // Without a PagePresenter nothing reloads, so the spinner is stopped at once instead
            // of turning until dismissed.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void dismissPageLoading() {
        super.dismissPageLoading();
        // Null when the page is dismissed before the layout exists.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
