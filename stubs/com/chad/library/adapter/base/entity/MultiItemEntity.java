package com.chad.library.adapter.base.entity;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): an item that says which of the
// layouts registered with BaseMultiItemQuickAdapter.addItemType it is shown with.

public interface MultiItemEntity {
    int getItemType();
}
