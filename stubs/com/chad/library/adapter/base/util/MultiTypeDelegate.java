package com.chad.library.adapter.base.util;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): the 2.x way to give a
// BaseQuickAdapter several item layouts (adapter.setMultiTypeDelegate): getItemType names each
// item's type, registerItemType the layout of each type.

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    /** The layout of a type nobody registered. */
    public static final int TYPE_NOT_FOUND = -404;

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    public final int getLayoutId(int viewType) {
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
