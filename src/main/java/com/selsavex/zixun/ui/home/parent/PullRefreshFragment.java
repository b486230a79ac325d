package com.selsavex.zixun.ui.home.parent;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import com.selsavex.common.pullrefresh.PullToRefreshLayout;
import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.ui.base.BaseSupportFragment;

/**
 * Base for fragments that refresh by pulling down; subclasses supply the refresh layout, the
 * scrolling content view and the refresh action.
 */
public abstract class PullRefreshFragment<P extends BasePresenter> extends BaseSupportFragment<P> {
    protected final PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout container, View content, View header) {
            // Checks the subclass's own content view rather than the passed-in content, so pull is
            // allowed only when that view is scrolled to its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(container, getContentView(), header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout container) {
            onPullRefresh();
        }
    };

    @Override
    protected void initViews() {
        getRefreshLayout().setPtrHandler(ptrHandler);
        // Keeps horizontal swipes from starting a pull refresh.
        getRefreshLayout().disableWhenHorizontalMove(true);
    }

    protected abstract PullToRefreshLayout getRefreshLayout();

    protected abstract void onPullRefresh();

    protected abstract View getContentView();
}
