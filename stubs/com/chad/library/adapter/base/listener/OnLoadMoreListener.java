package com.chad.library.adapter.base.listener;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): asked for the next page when the
// load-more row comes into view (3.x, adapter.getLoadMoreModule().setOnLoadMoreListener).

public interface OnLoadMoreListener {
    void onLoadMore();
}
