package com.selsavex.zixun.ui.withdraw;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavex.zixun.model.withdraw.WithdrawChannelEntity;
import com.selsavex.zixun.ui.base.adapter.BaseRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Lists withdrawal channels; tapping a channel's name toggles its selected flag on the entity
 * itself, so selection state lives in the list, not in the views.
 */
public class WithdrawChannelAdapter extends BaseRecyclerAdapter<WithdrawChannelEntity, WithdrawChannelAdapter.TopicFilterViewHolder> {

    private OnItemSelectListener listener;
    /**
     * When true, a tap clears every other channel before toggling, giving at most one selected
     * channel; when false, channels toggle independently.
     */
    private boolean selectable;

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public interface OnItemSelectListener {
        void onItemSelected(WithdrawChannelEntity entity);
    }

    public WithdrawChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public TopicFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicFilterViewHolder(mInflater.inflate(R.layout.withdraw_channel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicFilterViewHolder holder, int position) {
        // The click listener captures this entity, so it keeps acting on the same channel even
        // after the holder is reused for another position.
        final WithdrawChannelEntity channel = mList.get(position);
        holder.mTvName.setCompoundDrawablesWithIntrinsicBounds(channel.getIcon(), 0, 0, 0);
        holder.mTvName.setText(channel.getName());
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // In single-select mode the other channels are deselected first
                if (selectable) {
                    clearSelection();
                }
                // Toggles rather than sets, so tapping the already selected channel in
                // single-select mode leaves nothing selected.
                channel.setSelected(!channel.isSelected());
                // Redraws every row so rows cleared by clearSelection show their new state.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(channel);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Applied on every bind because holders are recycled and may still show a previous
        // channel's state.
        holder.mTvName.setSelected(channel.isSelected());
    }

    public void clearSelection() {
        // Does nothing and skips the redraw when the list is null or empty.
        if (mList != null && mList.size() > 0) {
            for (WithdrawChannelEntity entity : mList) {
                entity.setSelected(false);
            }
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

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
