/*
 * Adds nothing to BaseListAdapter beyond its two constructors, which pass the context and the
 * optional list straight up.
 */
package com.selsavex.zixun.ui.base.adapter;

import android.content.Context;

import java.util.List;

/**
 * The adapter of a grid of cells (SevenStarGridView): a list adapter whose views are the cells.
 */
public abstract class GridAdapter<T> extends BaseListAdapter<T> {
    public GridAdapter(Context context) {
        super(context);
    }

    public GridAdapter(Context context, List<T> list) {
        super(context, list);
    }
}
