/*
 * Reserves a strip under each row in getItemOffsets and paints it in onDraw, which runs before the
 * rows are drawn. Both use dividerHeight, so the painted strip fills exactly the space reserved.
 */
package com.selsavex.zixun.widget.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of dividerHeight pixels under each row of a vertical list, in the divider colour on the
 * list's background colour.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint backgroundPaint = new Paint();
    private final Paint dividerPaint = new Paint();
    private final int dividerHeight;

    public DefaultItemDecoration(int backgroundColor, int dividerColor, int dividerHeight) {
        backgroundPaint.setColor(backgroundColor);
        dividerPaint.setColor(dividerColor);
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, and the last row gets a strip too.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only the children currently attached are visited, so strips are painted for the laid-out
        // rows alone.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            canvas.drawRect(left, top, right, top + dividerHeight, backgroundPaint);
            // The divider starts at the child's left padding, so that much of the strip shows the
            // background colour. A row with 16 px of left padding gets a 16 px background lead-in,
            // then the divider line.
            canvas.drawRect(left + child.getPaddingLeft(), top, right, top + dividerHeight, dividerPaint);
        }
    }
}
