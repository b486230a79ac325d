/*
 * A StaggeredGridLayoutManager whose layout pass prints and swallows IndexOutOfBoundsException
 * while other exceptions still propagate. It is built from span count and orientation only, with
 * no context.
 */
package com.selsavex.zixun.widget.recycler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A staggered grid that survives its adapter changing under it: the inconsistency RecyclerView
 * reports when items change during a layout pass is logged and the pass is dropped.
 */
public class WrapStaggeredLayoutManager extends StaggeredGridLayoutManager {

    public WrapStaggeredLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
