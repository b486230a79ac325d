// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not served by Maven Central):
// an item that tells a multi-type adapter which view type it is.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
