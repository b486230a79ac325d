package com.selsavex.zixun.widget.recycler;

import android.content.res.Resources;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Grid spacing for a RecyclerView: every item in a row gets the same total horizontal inset, so
 * columns stay equal in width. spanCount must be nonzero, or the modulo and division throw.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridItemDecoration(Resources resources, int spanCount, int spacinResId, boolean includeEdge){
        this.spanCount = spanCount;
        this.spacing = resources.getDimensionPixelSize(spacinResId);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // With an edge, left plus right always equals spacing. Example: spacing 30, spanCount
            // 3, column 1 gives left 20 and right 20.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without an edge, left plus right is spacing minus spacing/spanCount, and the first
            // column's left and the last column's right are both zero.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
