/*
 * Wraps LoadMoreAdapter with a preload trigger: while rows are bound it checks whether the bound
 * position lies within preloadCount of the end and, if the listener says more can be loaded,
 * schedules this adapter as a Runnable, whose run() asks the listener for the next page. Footer
 * rows use view type 15001 and are built and bound by the parent. Every other type goes to the
 * subclass's getViewType, createItemViewHolder and bindItemViewHolder. The RecyclerView reference
 * kept by the attach and detach callbacks gates the trigger, so nothing is scheduled while
 * detached.
 */
package com.selsavex.zixun.ui.base.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class EndlessLoadAdapter<T> extends LoadMoreAdapter<T> implements Runnable {

    public interface OnLoadMoreListener {

        void loadMore();

        boolean canLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;

    private RecyclerView recyclerView;

    /**
     * How many rows before the end binding starts the trigger; with 20 rows, binding position 16
     * qualifies because 16 + 4 >= 20.
     */
    private int preloadCount = 4;

    public EndlessLoadAdapter(Context context, OnLoadMoreListener loadMoreListener) {
        super(context);
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The footer row is fully handled by the parent bind above, so only content rows reach the
        // subclass.
        if (getItemViewType(position) != 15001) {
            bindItemViewHolder(holder, position);
        }
        // Request the next page when binding gets close to the end of the list
        if (!loadMoreVisible && position + preloadCount >= getItemCount()
                && loadMoreListener.canLoadMore()
                && recyclerView != null) {
            if (recyclerView.removeCallbacks(this)) {
                holder.itemView.post(this);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past data plus headers are the footer only while it is visible; with 10
        // items and no headers, position 10 returns 15001.
        if (position >= (mList.size() + getHeaderCount()) && loadMoreVisible) {
            return 15001;
        }
        return getViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // The parent builds only the footer holder and returns null for every other type, so those
        // fall through to the subclass.
        if (holder == null) {
            holder = createItemViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void run() {
        loadMoreListener.loadMore();
    }

    /**
     * The header count shifts where the footer starts in getItemViewType; subclasses with header
     * rows override this.
     */
    public int getHeaderCount() {
        return 0;
    }

    public abstract int getViewType(int position);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
