package com.selsavex.zixun.ui.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.common.pullrefresh.PullRefreshContainer;
import com.selsavex.common.pullrefresh.PullRefreshHelper;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.common.pullrefresh.PtrHandler;
import com.selsavex.core.presenter.BasePresenter;
import com.quavavo.o2o.R;

/**
 * List fragment with pull-to-refresh. Subclasses implement onRefresh, which runs when a pull
 * starts a refresh.
 */
public abstract class BaseRefreshListFragment<T, P extends BasePresenter> extends BaseSupportFragment<P> {

    @BindView(R.id.refresh_layout)
    protected PullToRefreshLayoutCommon mRefreshLayout;

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    /**
     * mPage starts at 0 and nothing here changes it.
     */
    protected int mPage = 0;

    private final com.selsavex.common.pullrefresh.PtrHandler mPtrHandler = new PtrHandler() {

        @Override
        public boolean checkCanDoRefresh(PullRefreshContainer pullToRefreshLayout, View root, View view) {
            // mRecyclerView, not the touched view, is passed as the content whose state the helper
            // checks.
            return PullRefreshHelper.canDoRefresh(pullToRefreshLayout, mRecyclerView, view);
        }

        @Override
        public void onRefreshBegin(final PullRefreshContainer container) {
            BaseRefreshListFragment.this.onRefresh();
        }
    };

    @Override
    protected void initViews() {
        // The handler is attached only here, so no pull triggers onRefresh until initViews runs
        // with mRefreshLayout bound.
        mRefreshLayout.setPtrHandler(mPtrHandler);
    }

    public abstract void onRefresh();

}
