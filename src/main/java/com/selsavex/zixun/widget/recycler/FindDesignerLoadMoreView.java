/*
 * Supplies the adapter's load-more row from its own layout. getRootView inflates the row, and the
 * four getters return the views for loading, complete, end and failure, which the base class shows
 * by state. Only the end view carries behaviour.
 */
package com.selsavex.zixun.widget.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavavo.o2o.R;

/**
 * The "load more" row of the paid designer list. At the end of the list it offers to see all
 * designers; a tap on that button reaches the publish-click listener.
 */
public class FindDesignerLoadMoreView extends BaseLoadMoreView {

    public interface IPublishClick {
        void onClick(View view);
    }

    private IPublishClick onPublishClick;

    public IPublishClick getOnPublishClick() {
        return onPublishClick;
    }

    public void setOnPublishClick(IPublishClick onPublishClick) {
        this.onPublishClick = onPublishClick;
    }

    @Override
    public View getRootView(ViewGroup parent) {
        // Inflated against the parent for its layout params but not attached; the list adds it
        // itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_find_designer_load_more, parent, false);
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
        // The listener is set each time the end view is requested and reads onPublishClick only
        // when tapped. A listener set or cleared later therefore still takes effect; with none
        // set, the tap does nothing.
        holder.getView(R.id.tv_find_all_designers).setOnClickListener(v -> {
            if (onPublishClick != null) {
                onPublishClick.onClick(v);
            }
        });
        return holder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }
}
