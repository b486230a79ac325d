package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview, not served by any
 * registry here): a RecyclerView (under an optional header view) inside a SwipeRefreshLayout,
 * which asks its listener for more items when the list is scrolled to its last item while loading
 * more is on.
 */
public class UltimateRecyclerView extends FrameLayout {

    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;
    private final FrameLayout mHeaderContainer;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnabled;
    private int mLoadMoreAskedAt = -1;

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisibleItem);
    }

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mHeaderContainer = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mHeaderContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(mRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mSwipeRefreshLayout.addView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setOnChildScrollUpCallback((parent, child) -> mRecyclerView.canScrollVertically(-1));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (!mLoadMoreEnabled || mOnLoadMoreListener == null || !(manager instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                int count = manager.getItemCount();
                if (count > 0 && last >= count - 1 && mLoadMoreAskedAt != count) {
                    mLoadMoreAskedAt = count;
                    mOnLoadMoreListener.loadMore(count, last);
                }
            }
        });
    }

    /** A view shown above the list's items. */
    public void setNormalHeader(android.view.View header) {
        mHeaderContainer.removeAllViews();
        mHeaderContainer.addView(header);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(UltimateViewAdapter adapter) {
        mLoadMoreAskedAt = -1;
        mRecyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void enableDefaultSwipeRefresh(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void enableLoadmore() {
        mLoadMoreEnabled = true;
        mLoadMoreAskedAt = -1;
    }

    public void disableLoadmore() {
        mLoadMoreEnabled = false;
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        mRecyclerView.addOnItemTouchListener(listener);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration, int index) {
        mRecyclerView.addItemDecoration(decoration, index);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }
}
