package com.selsavex.zixun.widget.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Draws a solid colour divider of mSize pixels after every visible child except the last, with the
 * same offset reserved in getItemOffsets.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;
    private final int mSize;
    private final int mPadding;
    private boolean hasFootView;


    public LinearItemDecoration(Context context, int resId, int dimen, int orientation) {
        this(context.getResources(), resId, dimen, orientation);
    }

    public LinearItemDecoration(Context context, int resId, int dimen, int paddingHorizen, int orientation) {
        this(context.getResources(), resId, dimen, paddingHorizen, orientation);
    }

    public LinearItemDecoration(Resources res, int resId, int dimen, int orientation) {
        mDivider = new ColorDrawable(res.getColor(resId));
        mSize = res.getDimensionPixelSize(dimen);
        mOrientation = orientation;
        mPadding = 0;
    }

    public LinearItemDecoration(Resources res, int resId, int dimen, int paddingHorizen, int orientation) {
        mDivider = new ColorDrawable(res.getColor(resId));
        mSize = res.getDimensionPixelSize(dimen);
        // Uses getDimensionPixelOffset, so the padding is truncated, not rounded like the size.
        mPadding = res.getDimensionPixelOffset(paddingHorizen);
        mOrientation = orientation;
    }

    public void setHasFootView(boolean hasFootView) {
        this.hasFootView = hasFootView;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            // childCount - 1 leaves the last visible child without a divider, even when more items
            // are off screen.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mSize;
                // mPadding shortens the divider at both ends, along the cross axis.
                mDivider.setBounds(left, top + mPadding, right, bottom - mPadding);
                mDivider.draw(c);
            }
        } else {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mSize;
                mDivider.setBounds(left + mPadding, top, right - mPadding, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, mSize, 0);
        } else {
            if (hasFootView) {
                // With a footer, any FrameLayout item gets no offset. This assumes only the footer
                // is a FrameLayout.
                if (view instanceof FrameLayout) {//FrameLayout项不加分割间距
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, mSize);
                }
            } else {
                outRect.set(0, 0, 0, mSize);
            }
        }
    }
}
