package com.chad.library.adapter.base.delegate;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): gives a BaseDelegateMultiAdapter
// its item types (getItemType, from the data and the position) and each type's layout
// (addItemType).

import android.util.SparseIntArray;

import java.util.List;

public abstract class BaseMultiTypeDelegate<T> {
    /** The layout of a type nobody registered. */
    public static final int TYPE_NOT_FOUND = -404;

    private final SparseIntArray layouts = new SparseIntArray();

    public abstract int getItemType(List<T> data, int position);

    public int getLayoutId(int viewType) {
        // An unregistered type gives TYPE_NOT_FOUND here, where the library's 3.x delegate throws.
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }

    public BaseMultiTypeDelegate<T> addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
