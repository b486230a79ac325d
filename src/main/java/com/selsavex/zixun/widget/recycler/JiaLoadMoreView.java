/*
 * The default load-more row: the base class asks getRootView for the row and the four getters for
 * the state views it toggles. A subclass that overrides only getRootView relies on the same ids
 * being found in whatever that method returns.
 */
package com.selsavex.zixun.widget.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.quavavo.o2o.R;

/**
 * The app's "load more" row of a list: a spinner while the next page loads, a tap-to-retry line
 * after a failure, and an end line when there is no more. A subclass may give its own row layout
 * with the same four views.
 */
public class JiaLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // Not attached to the parent here; the parent is passed only for layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_jia_load_more, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        // Each getter looks its view up by id in the row the holder wraps, so the layout must
        // contain all four ids.
        return holder.getView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }
}
