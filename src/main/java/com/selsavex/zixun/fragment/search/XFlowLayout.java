package com.selsavex.zixun.fragment.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.zixun.LocaleUtils;
import com.selsavex.zixun.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lays children out in rows that wrap when the available width is used up, optionally capping the
 * number of rows.
 */
public class XFlowLayout extends ViewGroup {

    public List<List<View>> lineViews = new ArrayList();;
    public List<Integer> lineHeights = new ArrayList();
    public List<Integer> lineWidths = new ArrayList();
    public List<View> currentLine = new ArrayList();
    /**
     * -1 left, 0 centred, 1 right; the constructor swaps -1 and 1 under right-to-left locales.
     */
    public int alignment;
    /**
     * Zero or negative means no row limit.
     */
    public int maxLines = -1;
    /**
     * Whether the last measure pass stopped early because of the row limit.
     */
    public boolean overflowed;

    public OnAttentionChangeListener attentionListener;

    public XFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        alignment = a.getInt(1, -1);
        if (LocaleUtils.getLayoutDirection(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // Only -1 and 1 are swapped; a centred value of 0 is also turned into -1 here.
            if (alignment == -1) {
                alignment = 1;
            } else {
                alignment = -1;
            }
        }
        a.recycle();
    }

    public XFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XFlowLayout(Context context) {
        this(context, null);
    }

    private void notifyAttentionChanged(){
        // Called only through post after a null check, but fails if the listener is cleared before
        // the post runs.
        attentionListener.onAttentionChanged();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children must carry margin params, since measuring and layout cast to
        // MarginLayoutParams.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public int getTotalLine() {
        return lineViews.size();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();

        int cl = getPaddingLeft(), ct = getPaddingTop();

        for (int i = 0; i < lineViews.size(); i++) {
            currentLine = lineViews.get(i);
            int lineHeight = lineHeights.get(i);
            int lineWidth = lineWidths.get(i);

            switch (this.alignment) {
                case -1:
                    cl = getPaddingLeft();
                    break;
                case 0:
                    cl = (width - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1:
                    // For right alignment both paddings are subtracted from the full width, unlike
                    // the other cases.
                    cl = width - lineWidth - getPaddingLeft() - getPaddingRight();
                    // Reverses a copy of the stored row, so repeated layout passes keep the same
                    // order.
                    currentLine = new ArrayList<>(currentLine);
                    Collections.reverse(currentLine);
                    break;
            }

            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() != View.GONE) {
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                    int lc = cl + lp.leftMargin;
                    int tc = ct + lp.topMargin;
                    int rc = lc + child.getMeasuredWidth();
                    int bc = tc + child.getMeasuredHeight();

                    child.layout(lc, tc, rc, bc);

                    // The left margin is added to cl again here even though lc already included
                    // it.
                    cl += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
                }
            }

            // Rows stack by their measured heights; row tops ignore each child's bottom margin
            // beyond what the row height holds.
            ct += lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // All row data is rebuilt on each measure; onLayout relies on these lists matching the
        // current children.
        lineViews.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int lineHeight = 0, lineWidth = 0;
        int lht = 0, lwd = 0;

        int childCount = getChildCount();
        boolean overflow = false;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Wraps when the child would overflow the width inside padding; a child wider than
            // that still starts its own row.
            if (lineWidth + childWidth > width - getPaddingLeft() - getPaddingRight()) {
                // Stops before opening a row that would reach maxLines, e.g. maxLines 3 stops once
                // two full rows exist, leaving the third as the open row.
                if (maxLines > 0 && lineViews.size() + 1 >= maxLines) {
                    overflow = true;
                    break;
                }
                // Only the first child hits this case when it alone is too wide, becoming a
                // one-item row by itself.
                if (i == 0 && lht == 0 && lwd == 0 && lineWidth == 0 && lineHeight == 0) {
                    currentLine.add(child);
                    lineWidth = childWidth;
                    lht = lineHeight = childHeight;
                    lwd = lineWidth;
                } else {
                    lht += lineHeight;
                    lwd = Math.max(lwd, lineWidth);
                }

                lineHeights.add(lineHeight);
                lineWidths.add(lineWidth);
                lineViews.add(currentLine);

                currentLine = new ArrayList();

                // Skipped only right after the too-wide first child, so the next row starts empty
                // instead of repeating it.
                if (i != 0 || lht <= 0 || lwd <= 0) {
                    lineWidth = childWidth;
                    lineHeight = childHeight;

                    currentLine.add(child);
                } else {
                    lineWidth = 0;
                    lineHeight = 0;
                }

            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);

                currentLine.add(child);
            }
        }

        int contentWidth = Math.max(lineWidth, lwd);
        // Total height is the finished rows plus the still-open last row.
        height = lht + lineHeight;

        // The open row is always added, so an empty layout still has one empty row of height zero.
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lineViews.add(currentLine);

        if (widthMode != MeasureSpec.EXACTLY) {
            width = contentWidth + getPaddingLeft() + getPaddingRight();
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            height += getPaddingTop() + getPaddingBottom();
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);

        // The listener hears only changes, and posting delays it until after the current measure
        // returns.
        if(overflow != overflowed){
            overflowed = overflow;
            if(attentionListener != null){
                post(()-> notifyAttentionChanged());
            }
        }
    }

    public void setAttentionChangeListener(OnAttentionChangeListener attentionChangeListener) {
        this.attentionListener = attentionChangeListener;
    }

    /**
     * Same effect as setMaxLine; neither requests a new layout.
     */
    public void setExpandMaxLine(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setMaxLine(int maxLines) {
        this.maxLines = maxLines;
    }

    public interface OnAttentionChangeListener{
        void onAttentionChanged();
    }
}
