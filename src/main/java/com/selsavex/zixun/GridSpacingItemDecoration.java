/*
 * Uses the same split as the edgeless case of GridSpacingDecoration, with a fixed 3dp gap
 * converted to pixels at construction.
 */
package com.selsavex.zixun;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid of spanCount columns, none at the outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount) {
        this.spanCount = spanCount;
        this.spacing = ScreenUtils2.dp2px(3);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // If 3dp came to 9 pixels, 3 columns would get left 0, 3, 6 and right 6, 3, 0, making each
        // inner gap 9.
        int column = position % spanCount;
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // The first row gets no top gap, so the grid starts flush with the top.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
