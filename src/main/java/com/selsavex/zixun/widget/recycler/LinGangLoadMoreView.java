/*
 * Load-more row whose end text is set from stored fields each time the end view is requested. The
 * latest setCountNTime call therefore applies at the next bind. The other three states are plain
 * views from the layout.
 */
package com.selsavex.zixun.widget.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavavo.o2o.R;

/**
 * The "load more" row of an inspiration album: at its end it can tell how many pictures the album
 * holds and when it was last updated.
 */
public class LinGangLoadMoreView extends BaseLoadMoreView {

    /**
     * Defaults to false, so the plain end text shows until setCountNTime is called with show set
     * to true.
     */
    private boolean showCountAndTime;
    private String count;
    private String time;

    /** With show, the end line reads "共{count}张 · {time}更新" instead of the plain end text. */
    public void setCountNTime(boolean show, String count, String time) {
        this.showCountAndTime = show;
        this.count = count;
        this.time = time;
    }

    @Override
    public View getRootView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lin_gang_load_more, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        TextView end = holder.getView(R.id.load_more_load_end_view);
        if (showCountAndTime) {
            // count and time are passed to the string resource as its format arguments, in that
            // order, and are used as given; nothing checks them for null or empty.
            end.setText(end.getContext().getString(R.string.inspiration_load_more_count_time, count, time));
        } else {
            // Set explicitly, so a row that earlier showed the count line returns to the plain
            // text.
            end.setText(R.string.load_more_end);
        }
        return end;
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }
}
