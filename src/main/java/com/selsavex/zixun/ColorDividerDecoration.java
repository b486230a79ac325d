/*
 * Reserves a strip of size pixels after each row in getItemOffsets and paints a rectangle of one
 * colour into it in onDraw, so the line sits in space the list has set aside rather than over the
 * rows. Both steps ask hasLine first, so a row left without a line also gets no gap. The public
 * constructors read colour and dimensions from resources and never hide the last line; only the
 * Builder can, and it always makes a vertical divider without insets.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A solid line of one colour between the rows of a list: below each row in a vertical list
 * (orientation 1), right of each item in a horizontal one (0). The line may be inset from the
 * list's edges and may be left out after the last row.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Anti-aliased paint whose colour is set once in the constructor and reused for every line.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private final int marginStart;
    private final int marginEnd;
    /**
     * Any value other than RecyclerView.VERTICAL (1) is drawn as the horizontal case.
     */
    private final int orientation;
    private final boolean hideLastLine;

    public ColorDividerDecoration(Resources resources, int colorRes, int sizeRes, int orientation) {
        this(resources.getColor(colorRes), resources.getDimensionPixelSize(sizeRes), 0, 0, orientation, false);
    }

    /**
     * One margin resource insets the line by the same amount at both ends.
     */
    public ColorDividerDecoration(Resources resources, int colorRes, int sizeRes, int marginRes, int orientation) {
        this(resources.getColor(colorRes), resources.getDimensionPixelSize(sizeRes),
                resources.getDimensionPixelSize(marginRes), resources.getDimensionPixelSize(marginRes), orientation, false);
    }

    public ColorDividerDecoration(Resources resources, int colorRes, int sizeRes, int marginStartRes, int marginEndRes,
                                  int orientation) {
        this(resources.getColor(colorRes), resources.getDimensionPixelSize(sizeRes),
                resources.getDimensionPixelSize(marginStartRes), resources.getDimensionPixelSize(marginEndRes), orientation,
                false);
    }

    private ColorDividerDecoration(int color, int size, int marginStart, int marginEnd, int orientation,
                                   boolean hideLastLine) {
        paint.setColor(color);
        this.size = size;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        this.orientation = orientation;
        this.hideLastLine = hideLastLine;
    }

    private boolean hasLine(View child, RecyclerView parent) {
        if (!hideLastLine) {
            return true;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        // Without an adapter every row keeps its line. With 5 items, positions 0 to 3 get one and
        // position 4 does not.
        return adapter == null || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            if (orientation == RecyclerView.VERTICAL) {
                int top = child.getBottom();
                // Example: a 1080-pixel-wide list with no padding and 32-pixel margins draws from
                // x 32 to x 1048, and from the row's bottom down size pixels.
                canvas.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + size, paint);
            } else {
                // In a horizontal list the margins inset the line from the top and bottom edges
                // instead.
                int left = child.getRight();
                canvas.drawRect(left, parent.getPaddingTop() + marginStart, left + size,
                        parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            }
        }
    }

    /** Builds a vertical-list divider from a colour and a size in pixels. */
    public static class Builder {
        /**
         * Colour and size stay 0 unless set; with size 0 no gap is reserved and the drawn
         * rectangle has no height.
         */
        private int color;
        private int size;
        private boolean hideLastLine;

        public Builder(Context context) {
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setHideLastLin(boolean hide) {
            this.hideLastLine = hide;
            return this;
        }

        public ColorDividerDecoration build() {
            return new ColorDividerDecoration(color, size, 0, 0, RecyclerView.VERTICAL, hideLastLine);
        }
    }
}
