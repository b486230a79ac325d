package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper (not served): an item that says which layout type
 * it is shown with.
 */
public interface MultiItemEntity {
    int getItemType();
}
