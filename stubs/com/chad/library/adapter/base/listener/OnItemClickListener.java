package com.chad.library.adapter.base.listener;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): hears taps on items, through
// adapter.setOnItemClickListener (onItemClick) or as a RecyclerView touch listener
// (onSimpleItemClick); see SimpleClickListener.

public interface OnItemClickListener extends SimpleClickListener {
}
