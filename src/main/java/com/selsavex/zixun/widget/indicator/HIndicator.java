/*
 * Reads the list's horizontal scroll range, extent and offset on each scroll, and once more
 * through a post to the list. It turns them into a thumb length ratio and a position from 0 to 1,
 * then redraws a rounded track with the thumb on it.
 */
package com.selsavex.zixun.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A short bar under a horizontal list whose thumb shows which part of the list is in view: its
 * length is the visible share of the list, its place how far the list is scrolled.
 */
public class HIndicator extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Thumb length as a share of the track, 0 to 1; 1 fills the track until the list reports a
     * range.
     */
    private float ratio = 1f;
    private float progress;

    public HIndicator(Context context) {
        this(context, null);
    }

    public HIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFEEEEEE);
        thumbPaint.setColor(0xFFF23A30);
    }

    /** Follows the list's horizontal scrolling. */
    public void bindRecyclerView(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                update(view);
            }
        });
        recyclerView.post(() -> update(recyclerView));
    }

    private void update(RecyclerView recyclerView) {
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        int offset = recyclerView.computeHorizontalScrollOffset();
        // Example: range 1000, extent 250 and offset 375 give a ratio of 0.25 and a progress of
        // 375 / 750 = 0.5.
        ratio = range <= 0 ? 1f : Math.min(1f, (float) extent / range);
        // A list that fits without scrolling gets progress 0, which also avoids dividing by zero.
        progress = range - extent <= 0 ? 0f : (float) offset / (range - extent);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height gives both the track and the thumb round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float thumb = getWidth() * ratio;
        // The thumb moves over the width left after its own length; continuing the example on a
        // 200 px bar, the thumb is 50 px long and starts at 75 px.
        float left = (getWidth() - thumb) * progress;
        rect.set(left, 0, left + thumb, getHeight());
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
