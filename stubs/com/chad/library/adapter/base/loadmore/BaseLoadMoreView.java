package com.chad.library.adapter.base.loadmore;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): the load-more row at the end of
// a list. A subclass makes the row's view and names its four parts; convert shows the part that
// matches the status.

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseLoadMoreView {

    public abstract View getRootView(ViewGroup parent);

    public abstract View getLoadingView(BaseViewHolder holder);

    public abstract View getLoadComplete(BaseViewHolder holder);

    public abstract View getLoadEndView(BaseViewHolder holder);

    public abstract View getLoadFailView(BaseViewHolder holder);

    public void convert(BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus) {
        setLoadingVisible(holder, loadMoreStatus == LoadMoreStatus.Loading);
        setLoadCompleteVisible(holder, loadMoreStatus == LoadMoreStatus.Complete);
        setLoadFailVisible(holder, loadMoreStatus == LoadMoreStatus.Fail);
        setLoadEndVisible(holder, loadMoreStatus == LoadMoreStatus.End);
    }

    public void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        show(getLoadingView(holder), visible);
    }

    public void setLoadCompleteVisible(BaseViewHolder holder, boolean visible) {
        show(getLoadComplete(holder), visible);
    }

    public void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        show(getLoadEndView(holder), visible);
    }

    public void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        show(getLoadFailView(holder), visible);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
