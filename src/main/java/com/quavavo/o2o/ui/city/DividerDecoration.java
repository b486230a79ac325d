/*
 * Draws a thin divider below each child of a RecyclerView, with optional insets on all four sides.
 */
package com.quavavo.o2o.ui.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel line under each row of the city list, inset by the padding.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * Insets for the line: left and right shrink it sideways, top moves it down from the row,
     * bottom makes it taller.
     */
    private int left, top, right, bottom;

    public DividerDecoration(Context context) {
        // The colour is fixed here; the Context is not used.
        paint.setColor(0xFFE5E5E5);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves one pixel under each row, so rows do not cover the line at its default size.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float y = child.getBottom() + top;
            // Example: left 16 and all other insets 0 on a list with no padding give a one-pixel
            // line from x 16 to the right edge, starting at the row's bottom.
            c.drawRect(parent.getPaddingLeft() + left, y, parent.getWidth() - parent.getPaddingRight() - right, y + 1 + bottom, paint);
        }
    }
}
