/*
 * Keeps the divider drawing of ColorDividerDecoration and changes only the space reserved under
 * rows; the footer rule stays off until setHasFootView(true).
 */
package com.selsavex.zixun;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The line between a list's rows; a list with a footer row (its load-more row) gets no space for a
 * line below that footer.
 */
public class DividerDecoration extends ColorDividerDecoration {

    /**
     * Off by default, so the last row keeps its divider space.
     */
    private boolean hasFootView;

    public DividerDecoration(Resources resources, int colorRes, int sizeRes, int orientation) {
        super(resources, colorRes, sizeRes, orientation);
    }

    public DividerDecoration(Resources resources, int colorRes, int sizeRes, int marginRes, int orientation) {
        super(resources, colorRes, sizeRes, marginRes, orientation);
    }

    public void setHasFootView(boolean hasFootView) {
        this.hasFootView = hasFootView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // The footer is taken to be the last adapter position: with 21 items, the row at position
        // 20 gets a zero rect, while rows 0 to 19 get the usual offset.
        if (hasFootView && adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }
}
