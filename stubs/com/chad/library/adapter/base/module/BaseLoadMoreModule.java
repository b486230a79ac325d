package com.chad.library.adapter.base.module;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): paging for a BaseQuickAdapter.
// Once a listener is set, a load-more row follows the items (not while the list is empty); when
// the rows within preLoadNumber of the end are bound the listener is asked for the next page, and
// the code answers with loadMoreComplete, loadMoreEnd or loadMoreFail. A tap on the row asks
// again after a failure, or when pages are not asked for on their own.

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseLoadMoreModule {
    private final BaseQuickAdapter<?, ?> mAdapter;
    private OnLoadMoreListener mListener;
    private boolean mEnableLoadMore;
    private boolean mNextLoadEnable = true;
    private boolean mLoadEndGone;
    private boolean mAutoLoadMore = true;
    private boolean mEnableLoadMoreIfNotFullPage = true;
    private int mPreLoadNumber = 1;
    private LoadMoreStatus mLoadMoreStatus = LoadMoreStatus.Complete;
    private BaseLoadMoreView mLoadMoreView = new SimpleLoadMoreView();

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        mAdapter = baseQuickAdapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
        setEnableLoadMore(true);
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        mEnableLoadMore = enable;
        boolean has = hasLoadMoreView();
        if (had && !has) {
            mAdapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else if (!had && has) {
            mLoadMoreStatus = LoadMoreStatus.Complete;
            mAdapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isAutoLoadMore() {
        return mAutoLoadMore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public boolean isEnableLoadMoreIfNotFullPage() {
        return mEnableLoadMoreIfNotFullPage;
    }

    public void setEnableLoadMoreIfNotFullPage(boolean enable) {
        mEnableLoadMoreIfNotFullPage = enable;
    }

    public int getPreLoadNumber() {
        return mPreLoadNumber;
    }

    public void setPreLoadNumber(int preLoadNumber) {
        if (mPreLoadNumber > 1) {
            mPreLoadNumber = preLoadNumber;
        }
    }

    public BaseLoadMoreView getLoadMoreView() {
        return mLoadMoreView;
    }

    public void setLoadMoreView(BaseLoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public LoadMoreStatus getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public boolean isLoading() {
        return mLoadMoreStatus == LoadMoreStatus.Loading;
    }

    /** Whether the list ends with the load-more row. */
    public boolean hasLoadMoreView() {
        if (mListener == null || !mEnableLoadMore) {
            return false;
        }
        if (mLoadMoreStatus == LoadMoreStatus.End && mLoadEndGone) {
            return false;
        }
        return !mAdapter.getData().isEmpty();
    }

    /** The adapter position of the load-more row; -1 while the empty view shows. */
    public int getLoadMoreViewPosition() {
        if (mAdapter.hasEmptyView()) {
            return -1;
        }
        return mAdapter.getHeaderLayoutCount() + mAdapter.getData().size() + mAdapter.getFooterLayoutCount();
    }

    /** The page came in; the next one may be asked for. */
    public void loadMoreComplete() {
        if (!hasLoadMoreView()) {
            return;
        }
        mLoadMoreStatus = LoadMoreStatus.Complete;
        mAdapter.notifyItemChanged(getLoadMoreViewPosition());
        checkDisableLoadMoreIfNotFullPage();
    }

    /** There are no more pages. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** There are no more pages; gone takes the row away instead of showing its end state. */
    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) {
            return;
        }
        mLoadEndGone = gone;
        mLoadMoreStatus = LoadMoreStatus.End;
        if (gone) {
            mAdapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            mAdapter.notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** The page failed; a tap on the row asks again. */
    public void loadMoreFail() {
        if (!hasLoadMoreView()) {
            return;
        }
        mLoadMoreStatus = LoadMoreStatus.Fail;
        mAdapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Shows the row loading and asks the listener for the next page. */
    private void loadMoreToLoading() {
        if (mLoadMoreStatus == LoadMoreStatus.Loading) {
            return;
        }
        mLoadMoreStatus = LoadMoreStatus.Loading;
        mAdapter.notifyItemChanged(getLoadMoreViewPosition());
        invokeLoadMoreListener();
    }

    /** New data: the next page may be asked for again. */
    public void reset() {
        if (mListener != null) {
            setEnableLoadMore(true);
            mLoadMoreStatus = LoadMoreStatus.Complete;
            mLoadEndGone = false;
            mNextLoadEnable = true;
        }
    }

    /** Called as the row at this adapter position is bound. */
    public void autoLoadMore(int position) {
        if (!mAutoLoadMore || !mNextLoadEnable || !hasLoadMoreView()) {
            return;
        }
        if (position < mAdapter.getItemCount() - mPreLoadNumber) {
            return;
        }
        if (mLoadMoreStatus != LoadMoreStatus.Complete) {
            return;
        }
        mLoadMoreStatus = LoadMoreStatus.Loading;
        invokeLoadMoreListener();
    }

    /** Called for the load-more row's new holder: taps on it ask for the page again. */
    public void setupViewHolder(BaseViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // A tap on the End row does nothing in this stub; the library can be set
            // (enableLoadMoreEndClick) to ask again then too.
            if (mLoadMoreStatus == LoadMoreStatus.Fail || mLoadMoreStatus == LoadMoreStatus.Complete) {
                loadMoreToLoading();
            }
        });
    }

    private void invokeLoadMoreListener() {
        RecyclerView recyclerView = mAdapter.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.post(() -> {
                if (mListener != null) {
                    mListener.onLoadMore();
                }
            });
        } else if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    /**
     * With enableLoadMoreIfNotFullPage off, a page that does not fill the list is not followed
     * by a request on its own; a tap on the row asks.
     */
    private void checkDisableLoadMoreIfNotFullPage() {
        if (mEnableLoadMoreIfNotFullPage) {
            return;
        }
        mNextLoadEnable = false;
        RecyclerView recyclerView = mAdapter.getRecyclerView();
        // Only a LinearLayoutManager (grids included) gets the delayed check here, so a staggered
        // grid leaves the next page to a tap; the library checks a StaggeredGridLayoutManager too.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.postDelayed(() -> {
            boolean full = manager.findLastCompletelyVisibleItemPosition() + 1 != mAdapter.getItemCount()
                    || manager.findFirstCompletelyVisibleItemPosition() != 0;
            if (full) {
                mNextLoadEnable = true;
            }
        }, 50);
    }
}
