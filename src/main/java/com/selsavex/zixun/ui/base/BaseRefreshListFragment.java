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
import com.selsavex.zixun.PageTrackable;
import com.segment.analytics.ObjectInfo;

/**
 * List fragment with pull-to-refresh. Subclasses implement onRefresh, which runs when a pull
 * starts a refresh.
 */
public abstract class BaseRefreshListFragment<T, P extends BasePresenter> extends BaseSupportFragment<P>
        implements PageTrackable {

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
        // A list that makes its own presenter (createPresenter) has it before its views are set.
        createPresenter();
        // The handler is attached only here, so no pull triggers onRefresh until initViews runs
        // with mRefreshLayout bound.
        mRefreshLayout.setPtrHandler(mPtrHandler);
    }

    /** Makes the list's presenter; lists that make it elsewhere leave this empty. */
    protected void createPresenter() {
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

    protected void initData() {
    }

    /** The page came into view: its tab was chosen, or its screen came back. */
    public void onVisible() {
    }

    /** Called when the user pulls the list down, before the reload. */
    public void onPullRefresh() {
    }

    protected void setUpListeners() {
    }

    public void refreshData() {
    }

    // Page visits, tracked while the page shows; a tabbed host moves the tracking between its
    // pages (PageTrackable).
    private boolean trackForbidden;
    private boolean pageBegun;

    @Override
    public void onResume() {
        super.onResume();
        if (!trackForbidden) {
            pageBegin();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pageClose();
    }

    @Override
    public void pageBegin() {
        if (!pageBegun && tracker != null) {
            tracker.onPageStart(getPageName(), null, new ObjectInfo());
            pageBegun = true;
        }
        onVisible();
    }

    @Override
    public void pageClose() {
        if (pageBegun && tracker != null) {
            tracker.onPageEnd(getPageName(), new ObjectInfo());
            pageBegun = false;
        }
    }

    @Override
    public void allowTrack() {
        trackForbidden = false;
    }

    @Override
    public void forbidTrack() {
        trackForbidden = true;
    }

}
