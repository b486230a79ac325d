/*
 * Load-more row whose end state carries a publish button. The text and listener are held in fields
 * and copied onto the button each time the end view is requested. setPublishText and
 * setOnPublishClick therefore take effect at the next bind.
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
 * The "load more" row of the user's post lists. At the end of the list it offers to publish one
 * more post; a tap on that button reaches the publish-click listener.
 */
public class MyPublishLoadMoreView extends BaseLoadMoreView {

    public interface IPublishClick {
        void onClick(View view);
    }

    private IPublishClick onPublishClick;
    /**
     * Starts empty, so the button shows no text until setPublishText is called.
     */
    private CharSequence publishText = "";

    public void setOnPublishClick(IPublishClick onPublishClick) {
        this.onPublishClick = onPublishClick;
    }

    public void setPublishText(CharSequence publishText) {
        this.publishText = publishText;
    }

    @Override
    public View getRootView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_publish_load_more, parent, false);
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
        TextView publish = holder.getView(R.id.tv_publish);
        publish.setText(publishText);
        // The lambda reads onPublishClick only when tapped, so a later setter call still applies;
        // with no listener set, the tap does nothing.
        publish.setOnClickListener(v -> {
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
