/*
 * onMeasure and onLayout walk the non-GONE children with the same wrapping rule. Each child's
 * width and height include its margins, and a new row starts when the next child would pass the
 * content width. onMeasure sums the heights of the rows to be shown and records the total row
 * count in lineCounts. onLayout places children row by row and gives those in rows beyond
 * maxShowLines an empty frame. Children need MarginLayoutParams, which the generateLayoutParams
 * overrides supply.
 */
package com.selsavex.zixun.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not
 * fit. The rows shown can be limited (see {@link #setMaxShowLines}); children of later rows are
 * hidden.
 */
public class FlowLayout extends ViewGroup {

    private int maxShowLines = -1;
    /**
     * Set by each onMeasure; reads before the first measure return 0.
     */
    private int lineCounts;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The rows to show; -1 shows all of them. */
    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
        requestLayout();
    }

    /** The rows all the children take, whether shown or not. */
    public int getLineCounts() {
        return lineCounts;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Without a width limit nothing wraps, and all children go on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first child always opens a row, and for it lineHeight is still 0, so nothing is
            // added.
            if (lines == 0 || (bounded && lineWidth + childWidth > width)) {
                lines++;
                // lines - 1 is the number of the row just finished. Example: with maxShowLines 2
                // and three rows of 40 px, this adds 0, 40 and 40, and the last row is not added
                // below, giving 80 px.
                if (maxShowLines < 0 || lines - 1 <= maxShowLines) {
                    height += lineHeight;
                }
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            widest = Math.max(widest, lineWidth);
        }
        // The last row's height is added only if that row is within the limit.
        if (maxShowLines < 0 || lines <= maxShowLines) {
            height += lineHeight;
        }
        lineCounts = lines;
        // The measured width is the widest row, not the available width, before the spec clamps
        // it.
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps on the same rule as onMeasure, using the width the parent gave.
            if (lines == 0 || left - getPaddingLeft() + childWidth > width) {
                lines++;
                top += lineHeight;
                left = getPaddingLeft();
                lineHeight = 0;
            }
            // Rows over the limit get a zero frame so they take no space; the children stay in the
            // tree with their visibility unchanged.
            if (maxShowLines >= 0 && lines > maxShowLines) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            // Margins offset the child inside its slot, and the slot width includes both margins.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
