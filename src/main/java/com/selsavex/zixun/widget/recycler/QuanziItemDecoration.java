package com.selsavex.zixun.widget.recycler;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Grid divider drawing that only works in vertical orientation. It needs a GridLayoutManager with
 * a nonzero span count.
 */
public class QuanziItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mSize;

    public QuanziItemDecoration(Resources res, int resId, int dimen) {
        mDivider = new ColorDrawable(res.getColor(resId));
        mSize = res.getDimensionPixelSize(dimen);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        if (mDivider == null || layoutManager.getChildCount() == 0) {
            return;
        }

        int itemCount = layoutManager.getItemCount();
        int numColumns = layoutManager.getSpanCount();
        // extraRow is the number of items in a partial last row, or 0 when the last row is full.
        int extraRow = itemCount % numColumns;
        final int childCount = parent.getChildCount();
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final int position = parent.getChildAdapterPosition(child);
                final boolean isLastColumn = (position + 1) % numColumns == 0;
                if (!isLastColumn) {
                    final int left = child.getRight();
                    final int right = left + mSize;
                    // The vertical divider covers only the middle third of the child's height.
                    final int top = child.getTop() + child.getHeight() / 3;
                    final int bottom = child.getBottom() - child.getHeight() / 3;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                final boolean isLastRaw;

                if (extraRow == 0) {
                    // For example, 9 items in 3 columns means positions above 5 are in the last
                    // row. With 10 items, extraRow is 1 and only position 9 counts.
                    isLastRaw = position > itemCount - numColumns - 1;
                } else {
                    isLastRaw = position > itemCount - extraRow - 1;
                }
                if (!isLastRaw) {
                    final int left = child.getLeft();
                    // The horizontal divider runs on through the vertical divider's width so the
                    // corner is filled.
                    final int right = child.getRight() + mSize;
                    final int top = child.getBottom();
                    final int bottom = child.getBottom() + mSize;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        int numColumns = layoutManager.getSpanCount();
        int extraRow = itemCount % numColumns;
        int position = parent.getChildAdapterPosition(view);
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            boolean isLastColumn = (position + 1) % numColumns == 0;
            if (!isLastColumn) {
                // This sets a right inset, and the next step sets it again. The rect is not reset
                // for the last column, so the inset stays zero there only if the rect arrives
                // empty.
                outRect.set(0, 0, mSize, 0);
            }

            boolean isLastRaw;

            if (extraRow == 0) {
                isLastRaw = position > itemCount - numColumns - 1;
            } else {
                isLastRaw = position > itemCount - extraRow - 1;
            }

            if (!isLastColumn) {
                outRect.right = mSize;
            }
            // The bottom inset is skipped only for the last row, as calculated in onDraw.
            if (!isLastRaw) {
                outRect.bottom = mSize;
            }
        }
    }
}
