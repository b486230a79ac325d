/*
 * Draws one dot per real page of a wrapping banner pager, the selected dot white and the others
 * translucent grey. setViewPager subscribes it to page changes; onPageSelected stores the adapter
 * position and redraws, and onDraw maps that position to a real page through realPosition, which
 * treats the first and last adapter pages as padding. Nothing is drawn without a pager, without an
 * adapter or with one real page.
 */
package com.selsavex.common.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Dots under a wrapping banner pager (adapter padded as last, 1..n, first): one dot per real page,
 * the current one filled white, the others grey.
 */
public class CycleCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager pager;
    private int current;

    public CycleCirclePageIndicator(Context context) {
        this(context, null);
    }

    public CycleCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp converted to pixels: a 3dp radius and 8dp between dots.
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        if (pager != null) {
            // Unsubscribing from the previous pager keeps its page changes from moving the dots.
            pager.removeOnPageChangeListener(this);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        current = pager.getCurrentItem();
        invalidate();
    }

    /** The real pages: the adapter's pages less the two padding pages. */
    private int realCount() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int count = adapter.getCount();
        // E.g. an adapter of 5 pages (last, 1, 2, 3, first) has 3 real pages; counts of 0 or 1 are
        // taken as unpadded.
        return count > 1 ? count - 2 : count;
    }

    /** The real page of a pager position (the padding pages show the pages they copy). */
    private int realPosition(int position) {
        int count = realCount();
        if (count <= 1) {
            return 0;
        }
        // Adapter position 1 is real page 0; position 0, the copy of the last, maps to count-1 and
        // position count+1, the copy of the first, to 0. With 3 real pages, positions 0 to 4 give
        // 2, 0, 1, 2, 0.
        int real = position - 1;
        if (real < 0) {
            real = count - 1;
        } else if (real >= count) {
            real = 0;
        }
        return real;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one dot's diameter, the padding and one gap of margin; width takes whatever
        // the parent offers.
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + gap);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = realCount();
        if (count <= 1) {
            return;
        }
        float step = radius * 2 + gap;
        // Centers the row: it spans count*step less one trailing gap, and the first center sits
        // one radius in. E.g. 3 dots with radius 3 and gap 8 at width 100: row 34, start 36,
        // centers 36, 50, 64.
        float start = (getWidth() - (count * step - gap)) / 2 + radius;
        float cy = getHeight() / 2f;
        int selected = realPosition(current);
        for (int i = 0; i < count; i++) {
            fill.setColor(i == selected ? 0xFFFFFFFF : 0x80999999);
            canvas.drawCircle(start + i * step, cy, radius, fill);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored raw; the mapping to a real page happens at draw time, so selecting a padding page
        // highlights the page it copies.
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
