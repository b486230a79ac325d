/*
 * Positions 0 to size−1 are items and, when a footer view is set, position size is the footer;
 * getItemViewType, getItemCount and onBindViewHolder all use this layout. Subclasses supply the
 * row layout id, a holder factory that is told whether it wraps an item, and the binding of items.
 * The data list is held, not copied, and setData adds to it instead of replacing it.
 */
package com.selsavex.zxpt.user.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of one row layout over a list of items, with an optional footer row (the paging
 * footer) after the items, and sticky group headers for adapters that name groups.
 */
public abstract class BaseRVAdapter<T> extends UltimateViewAdapter<BaseViewHolder> implements IRVAdapter<T> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Never null, because a null constructor argument becomes an empty list. The caller's list is
     * kept by reference, so changes made outside show up after the next notify.
     */
    private List<T> mDataSource;
    private View mFootView;

    public BaseRVAdapter(List<T> dataSource) {
        mDataSource = dataSource != null ? dataSource : new ArrayList<T>();
    }

    public abstract BaseViewHolder getViewHolder(View view, boolean isItem);

    public abstract int getViewHolderLayoutId();

    public abstract void onBindItemViewHolder(BaseViewHolder holder, int position);

    /** The row of an item, from the adapter's layout. */
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getViewHolderLayoutId(), parent, false);
        return getViewHolder(view, true);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The one footer view serves every footer holder; its layout params are reset to full
            // width and wrapped height each time a footer holder is made.
            mFootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return getViewHolder(mFootView, false);
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Footer rows are not bound here; the footer view shows whatever its owner sets on it.
        if (getItemViewType(position) == TYPE_ITEM) {
            onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items and a footer, position 3 is the footer and positions 0–2 are items; without
        // a footer, every position is an item.
        return mFootView != null && position == mDataSource.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mDataSource.size() + (mFootView != null ? 1 : 0);
    }

    @Override
    public int getAdapterCount() {
        // Counts items only and leaves out the footer, unlike getItemCount.
        return mDataSource.size();
    }

    @Override
    public T get(int position) {
        // Out-of-range positions, such as the footer's, give null instead of throwing.
        return position >= 0 && position < mDataSource.size() ? mDataSource.get(position) : null;
    }

    @Override
    public List<T> getDataSource() {
        return mDataSource;
    }

    @Override
    public void setData(List<T> data) {
        if (data != null) {
            // Appends, so each new page's items follow the last ones; call clear first to replace
            // the list. A null argument still refreshes the list.
            mDataSource.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        mDataSource.clear();
        notifyDataSetChanged();
    }

    @Override
    public void setFootView(View footView) {
        mFootView = footView;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    /** Items of one group share an id; -1: no header. */
    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // No header holder is made, which matches the -1 header ids above.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
