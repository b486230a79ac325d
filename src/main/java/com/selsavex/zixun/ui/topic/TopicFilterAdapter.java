package com.selsavex.zixun.ui.topic;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavex.zixun.model.topic.TopicFilterItemEntity;
import com.selsavex.zixun.ui.base.adapter.BaseRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Shows one tappable name per TopicFilterItemEntity in mList. Selection state lives on the
 * entities themselves, so it survives rebinds and is shared with whoever else holds the list.
 */
public class TopicFilterAdapter extends BaseRecyclerAdapter {

    public TopicFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterViewHolder(parent, viewType);
    }

    public TopicFilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
        return new TopicFilterViewHolder(mInflater.inflate(R.layout.topic_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFilterViewHolder((TopicFilterViewHolder) holder, position);
    }

    /**
     * A fresh click listener is set on every bind. It captures the item at this position, so a
     * recycled holder always acts on its current item.
     */
    public void bindFilterViewHolder(final TopicFilterViewHolder holder, int position) {
        final TopicFilterItemEntity item = (TopicFilterItemEntity) mList.get(position);
        holder.mTvName.setText(item.getName());
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // In single-select mode every item is cleared before the toggle. Clicking the
                // already selected item therefore still leaves it selected, not deselected.
                if (singleSelect) {
                    clearSelection();
                }
                item.setSelected(!item.isSelected());
                // A full refresh is needed because clearing may have changed rows other than this
                // one.
                TopicFilterAdapter.this.notifyDataSetChanged();
                if (filterListener != null) {
                    filterListener.onFilterClick(item);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The view's selected state is set from the entity on every bind, so recycled views don't
        // keep a stale highlight.
        holder.mTvName.setSelected(item.isSelected());
    }

    /**
     * Does nothing on a null or empty list. Every element must be a TopicFilterItemEntity, or the
     * cast throws.
     */
    public void clearSelection() {
        if (mList != null && mList.size() > 0) {

            for (Object object : mList) {
                ((TopicFilterItemEntity) object).setSelected(false);
            }
            notifyDataSetChanged();
        }
    }

    public void refresh() {
        if (mList != null && mList.size() > 0) {
            notifyDataSetChanged();
        }

    }

    static class TopicFilterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;

        public TopicFilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnFilterClickListener filterListener;

    // When set, a click clears all other selections first
    private boolean singleSelect;

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.filterListener = listener;
    }

    public interface OnFilterClickListener {
        void onFilterClick(TopicFilterItemEntity item);
    }

}
