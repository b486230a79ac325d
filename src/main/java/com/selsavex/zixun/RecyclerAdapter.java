/*
 * Keeps its own copy of the data, the row delegates and the header views, and exposes them through
 * an inner RecyclerView.Adapter. Positions run headers first, then data rows: with 2 headers and 3
 * items the count is 5, positions 0 and 1 are headers, and position 3 is data item 1. Adding a
 * delegate or a header, or replacing the data, tells the adapter the whole data set changed.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's data with the delegates that make its rows, and header views above them; its
 * RecyclerView.Adapter is {@link #getAdapter()}. Rows take the first delegate's item type.
 */
public class RecyclerAdapter<T> {

    /**
     * Header view types start here, halfway down the negative range; header h gets
     * TYPE_HEADER_BASE + h, which keeps it apart from any delegate type outside that range.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE / 2;

    public final Context mContext;
    private final List<T> mData = new ArrayList<>();
    private final List<ItemDelegate> mDelegates = new ArrayList<>();
    private final List<View> mHeaders = new ArrayList<>();
    private ItemClickSupport.ItemClickListener mItemClickListener;
    private final Adapter mAdapter = new Adapter();

    public RecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        if (data != null) {
            // The given list's items are copied, so later changes to that list do not reach the
            // adapter.
            mData.addAll(data);
        }
    }

    public void addItemDelegate(ItemDelegate<T, ? extends ItemViewHolder> delegate) {
        mDelegates.add(delegate);
        mAdapter.notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        mHeaders.add(header);
        mAdapter.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickSupport.ItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** Replaces the data; null empties the list. */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /** The number of data rows, headers aside. */
    public int getItemCount() {
        return mData.size();
    }

    public RecyclerView.Adapter<ItemViewHolder> getAdapter() {
        return mAdapter;
    }

    private ItemDelegate delegateOf(int viewType) {
        for (ItemDelegate delegate : mDelegates) {
            if (delegate.declareItemType() == viewType) {
                return delegate;
            }
        }
        // A view type that no delegate declares falls back to the first delegate; with no
        // delegates at all, this throws.
        return mDelegates.get(0);
    }

    private class Adapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public int getItemCount() {
            // With no delegate yet, data rows are not counted, so only the headers show and no
            // data row needs a delegate.
            return mDelegates.isEmpty() ? mHeaders.size() : mHeaders.size() + mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaders.size()) {
                return TYPE_HEADER_BASE + position;
            }
            // Every data row gets the first delegate's type, so delegateOf finds that same
            // delegate for each data row.
            return mDelegates.get(0).declareItemType();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A type in the header range is a header, and its view is the stored header view
            // itself rather than an inflated one.
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaders.size()) {
                return new ItemViewHolder(mHeaders.get(viewType - TYPE_HEADER_BASE), viewType);
            }
            ItemDelegate delegate = delegateOf(viewType);
            View view = LayoutInflater.from(parent.getContext()).inflate(delegate.getLayoutId(viewType), parent, false);
            return delegate.createViewHolder(view, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int position) {
            if (position < mHeaders.size()) {
                // Header views show as they were given; nothing is bound to them.
                return;
            }
            // Data positions skip the headers: with 2 headers, position 3 binds item 1, and the
            // click listener receives that data index.
            final int dataPosition = position - mHeaders.size();
            delegateOf(holder.getViewType()).bindItem(holder, mData.get(dataPosition));
            if (mItemClickListener != null) {
                // Checked when the row is bound, so a listener set later reaches a row only when
                // that row is bound again.
                holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, dataPosition));
            }
        }
    }
}
