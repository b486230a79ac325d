/*
 * Watches a list's touch stream and, once the list cannot scroll further in the drag's direction,
 * opens a fake drag on the pager and feeds it the finger's movement until the gesture ends. lastY
 * holds the previous raw Y and dragging tells whether a fake drag is open, so one listener follows
 * one gesture at a time.
 */
package com.selsavex.zixun.widget.viewpager.listener;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns the vertical drags on a page's list into the paging of a pager whose pages are stacked
 * vertically: a drag up past the list's end moves to the next page, a drag down past its start
 * to the previous one. Drags the list can still scroll stay with the list.
 */
public class VerticalVPOnTouchListener implements View.OnTouchListener {

    private final ViewPager pager;
    private float lastY;
    private boolean dragging;

    public VerticalVPOnTouchListener(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (pager == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y keeps the delta true even while the touched view itself moves.
                float dy = event.getRawY() - lastY;
                lastY = event.getRawY();
                // dy < 0 is the finger moving up, and canScrollVertically(1) false means the list
                // is already at its end.
                if (!dragging && ((dy < 0 && !v.canScrollVertically(1)) || (dy > 0 && !v.canScrollVertically(-1)))) {
                    // beginFakeDrag returns false while the pager is being dragged by the user, so
                    // dragging stays false and the list keeps the event.
                    dragging = pager.beginFakeDrag();
                }
                if (dragging && v.getHeight() > 0) {
                    // The pager pages by width, so the vertical delta is scaled to it: with width
                    // 1080 and list height 1920, a 192 px drag moves the pager 108 px.
                    pager.fakeDragBy(dy * pager.getWidth() / v.getHeight());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    pager.endFakeDrag();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
