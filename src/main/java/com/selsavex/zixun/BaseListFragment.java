/*
 * Drives a list that refreshes on pull and loads more at its end. initViews finds the refresh
 * layout and the RecyclerView, builds the adapter through createAdapter, and wires taps, load-more
 * and refresh. initData asks for page 0. Every request goes through the subclass's loadData, which
 * reads pageIndex, and replies come back through showPage or showPageFailed. Refresh and initData
 * reset pageIndex to 0, showPage advances it, and the host hears a changed total through
 * getMsgCountCallback.
 */
package com.selsavex.zixun;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.core.widget.jia.JiaPullRefreshLayout;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A paged list of the user's followed items (one tab of the follow screen): pull to refresh
 * starts again at page 0, scrolling to the end asks for the next page, a tap opens the item, and
 * the host screen hears the list's total through {@link MsgCountCallback}.
 */
public abstract class BaseListFragment<T> extends BaseMvpFragment<Object> implements BaseView2 {

    protected JiaPullRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    /**
     * The next page to ask for; 0 means the reply replaces the list.
     */
    protected int pageIndex;
    /**
     * The last total the host was told. It starts at 0, so a first reply with a total of 0 reports
     * nothing.
     */
    protected int totalCount;

    /** The request's parameters for the current page. */
    public abstract HashMap<?, ?> getRequestParams();

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /** Requests the page at pageIndex through the presenter. */
    public abstract void loadData();

    public abstract void onItemClick(T item, int position);

    /** Sets the list's empty view once its data is known. */
    public void updateEmptyView() {
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_my_attention_list;
    }

    @Override
    public void initViews() {
        // Made here, before any loadData call, because onViewCreated runs initViews before
        // initData.
        presenter = new BrandListPresenter(this);
        // Not null here, because onViewCreated calls initViews after the view has been made.
        View root = getView();
        mRefreshLayout = root.findViewById(R.id.pull_to_refresh_view);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = createAdapter();
        // The item is looked up by position when tapped, so it is the row shown there at that
        // moment.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(mAdapter.getItem(position), position));
        // Load-more calls loadData with the current pageIndex, which showPage has already moved
        // past the last page it received.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadData);
        // Only whole-list changes reach onChanged; item-range notifications go to other observer
        // methods, so the empty view is updated on full updates.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 0;
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, @NonNull View content, @NonNull View header) {
                // A pull is allowed only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }

    @Override
    public void initData() {
        pageIndex = 0;
        loadData();
    }

    /**
     * Puts a page into the list: page 0 replaces the rows, later pages append, an empty page ends
     * loading more; the host hears a changed total. The page index advances only after a page
     * with rows.
     */
    protected void showPage(List<T> rows, int total) {
        // Both spinners stop first, whatever the reply holds.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
        mAdapter.getLoadMoreModule().loadMoreComplete();
        // Example: with totalCount 0, a reply total of 25 stores 25 and calls
        // showUnreadCount(this, 25); a later reply of 25 calls nothing.
        if (total != totalCount) {
            totalCount = total;
            getMsgCountCallback().showUnreadCount(this, totalCount);
        }
        if (rows != null && !rows.isEmpty()) {
            if (pageIndex == 0) {
                // Copied into a new list, so the adapter does not share the caller's list.
                mAdapter.setNewInstance(new ArrayList<>(rows));
                // Turned on again here because showPageFailed may have turned it off.
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                mAdapter.addData(rows);
            }
            // Example: page 0 with 20 rows sets pageIndex to 1, so the next load-more asks for
            // page 1. An empty page leaves pageIndex as it is.
            pageIndex++;
        } else if (pageIndex == 0) {
            // An empty first page clears the list, which leaves room for the empty view.
            mAdapter.setNewInstance(null);
        } else {
            // Passing false keeps the end-of-list footer visible rather than hiding it.
            mAdapter.getLoadMoreModule().loadMoreEnd(false);
        }
    }

    /** A failed page: the spinners stop and loading more stays off until a first page loads. */
    protected void showPageFailed() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
        mAdapter.getLoadMoreModule().loadMoreComplete();
        // A refresh or initData whose page has rows turns this back on in showPage.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getListAdapter() {
        return mAdapter;
    }

    public int getTotalRecords() {
        return totalCount;
    }

    public void setTotalRecords(int totalRecords) {
        totalCount = totalRecords;
    }

    /** The host screen that shows each tab's total, when it shows them. */
    public MsgCountCallback getMsgCountCallback() {
        // A host that does not show counts gets a callback that ignores them, so showPage never
        // has to check for null.
        if (getActivity() instanceof MsgCountCallback) {
            return (MsgCountCallback) getActivity();
        }
        return (fragment, count) -> {
        };
    }
}
