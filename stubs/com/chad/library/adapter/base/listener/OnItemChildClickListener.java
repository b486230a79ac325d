package com.chad.library.adapter.base.listener;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): hears taps on items' child views
// (the ids given to adapter.addChildClickViewIds or holder.addOnClickListener), through
// adapter.setOnItemChildClickListener (onItemChildClick) or as a RecyclerView touch listener
// (onSimpleItemChildClick); see SimpleClickListener.

public interface OnItemChildClickListener extends SimpleClickListener {
}
