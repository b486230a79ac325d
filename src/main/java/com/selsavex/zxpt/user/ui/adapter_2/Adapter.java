package com.selsavex.zxpt.user.ui.adapter_2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One data-and-type contract served to both ListView and RecyclerView through the two wrapper
 * adapters.
 */
public interface Adapter<T, V extends ViewHolder> {

    int getCount();

    T getItem(int position);

    long getItemId(int position);

    /**
     * Declared to throw so multi-type adapters may fail on data they cannot map.
     */
    int getItemViewType(int position) throws Exception;

    int getLayoutId(int itemType);

    int getViewTypeCount();

    void bindItemData2ViewHolder(V viewHolder, T data);

    V createViewHolder(View convertView, int viewType);

    android.widget.BaseAdapter getAbsAdapter();

    RecyclerView.Adapter<V> getRecyclerAdapter();

}
