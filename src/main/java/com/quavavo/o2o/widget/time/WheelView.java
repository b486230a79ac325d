/*
 * Keeps the adapter, the current index and two listener lists. onDraw paints up to five items
 * spaced by itemHeight around the middle. onTouchEvent turns vertical travel into whole-item steps
 * through setCurrentItem, which clamps the index and tells the change listeners. The scroll
 * listeners hear each gesture's start and end.
 */
package com.quavavo.o2o.widget.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of the adapter's items: the current one in the middle, its neighbours above and below;
 * a vertical drag turns it item by item and tells the listeners.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    /** The items' text size in pixels; 0 keeps the default (16sp). */
    public int TEXT_SIZE;

    private WheelAdapter adapter;
    private int currentItem;
    /**
     * The lists keep duplicates and nothing removes from them, so a listener added twice hears
     * each event twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(size);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // currentPaint copies textPaint's size, colour and alignment, then turns black for the
        // centre item.
        currentPaint.set(textPaint);
        currentPaint.setColor(Color.BLACK);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Resets to the first item without calling the change listeners.
        currentItem = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Clamped into range: with 10 items, 15 becomes 9 and -3 becomes 0. With no adapter or no
        // items, nothing happens.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        // Listeners hear one call per real change, with the old and new index, even when a single
        // move jumps several items.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private float itemHeight() {
        // Twice the current text size, so once onDraw applies TEXT_SIZE the row spacing follows
        // it.
        return textPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses itemHeight at measure time, which stays at the 16sp default until the first draw
        // applies TEXT_SIZE.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) {
            return;
        }
        if (TEXT_SIZE > 0) {
            textPaint.setTextSize(TEXT_SIZE);
            currentPaint.setTextSize(TEXT_SIZE);
        }
        float middle = getHeight() / 2f;
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text != null) {
                canvas.drawText(text, getWidth() / 2f, middle + i * itemHeight() + textPaint.getTextSize() / 3,
                        i == 0 ? currentPaint : textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Upward travel means later items. With item height 96, lastY 500 and y 300: 200 /
                // 96 = 2.08, so two steps, lastY becomes 308 and 8px carry over.
                int steps = (int) ((lastY - event.getY()) / itemHeight());
                if (steps != 0) {
                    // lastY moves by the steps even when setCurrentItem clamps them, so a drag
                    // beyond an end does not pile up travel.
                    lastY -= steps * itemHeight();
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel both end the gesture for scroll listeners; there is nothing
                // to settle, since onDraw never shows a partial offset.
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
