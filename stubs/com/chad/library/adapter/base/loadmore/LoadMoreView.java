package com.chad.library.adapter.base.loadmore;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): the 2.x form of the load-more
// row, a layout and the ids of its loading, fail and end parts. While a page may still be asked
// for (Complete) none of them shows.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Here this is a 3.x BaseLoadMoreView; the 2.x library class stands alone and keeps its own int
 * status for its convert.
 */
public abstract class LoadMoreView extends BaseLoadMoreView {

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    @Override
    public View getRootView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(getLoadingViewId());
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return null;
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(getLoadEndViewId());
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(getLoadFailViewId());
    }
}
