/*
 * Has the same shape as the other load-more rows but is inflated from the white-page layout. The
 * class adds no behaviour of its own, so the lines around the end text come entirely from that
 * layout.
 */
package com.selsavex.zixun.widget.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavavo.o2o.R;

/**
 * The "load more" row of a list on a white page: its end shows a thin line on either side of the
 * "no more" text.
 */
public class LoadMoreViewWithWhiteEndLine extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more_white_end_line, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        // The base class shows only the view for the current state, and all four ids must be
        // present in the layout.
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
