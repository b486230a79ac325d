package com.chad.library.adapter.base.listener;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): told when an item is picked up,
// moved over another and dropped (BaseDraggableModule). Positions are positions in the data.

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
