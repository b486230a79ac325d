package com.selsavex.zixun.ui.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import in.srain.cube.views.ptr.PtrHandler;
import com.selsavex.core.mvp.BasePresenter;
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

    private final PtrHandler mPtrHandler = new PtrHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout pullToRefreshLayout, View root, View view) {
            // mRecyclerView, not the touched view, is passed as the content whose state the helper
            // checks.
            return PtrDefaultHandler.checkContentCanBePulledDown(pullToRefreshLayout, mRecyclerView, view);
        }

        @Override
        public void onRefreshBegin(final PtrFrameLayout container) {
            BaseRefreshListFragment.this.onRefresh();
        }
    };

    @Override
    protected void initViews() {
        // The handler is attached only here, so no pull triggers onRefresh until initViews runs
        // with mRefreshLayout bound.
        mRefreshLayout.setPtrHandler(mPtrHandler);
    }

    public void onRefresh() {
        refresh();
    }

    // The collect, comment and company lists keep their adapter and next page here, and name
    // their layout and reload under the current screens' names.
    protected BaseQuickAdapter<T, com.chad.library.adapter.base.viewholder.BaseViewHolder> adapter;

    protected int pageIndex = 0;

    /** Loads the list again from its first page. */
    public void refresh() {
    }

    public int getContentViewLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return getContentViewLayoutId();
    }

}
