/*
 * A GridLayoutManager with the same guard as the linear one: if laying out children throws
 * IndexOutOfBoundsException, the trace is printed and the pass ends there.
 */
package com.selsavex.zixun.widget.recycler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid that survives its adapter changing under it: the inconsistency RecyclerView reports when
 * items change during a layout pass is logged and the pass is dropped.
 */
public class WrapGridLayoutManager extends GridLayoutManager {

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WrapGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only this exception type is caught; span count and orientation behave as in
            // GridLayoutManager.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
