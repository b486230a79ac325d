/*
 * Keeps pull-to-refresh from taking horizontal gestures. onInterceptTouchEvent records the x
 * position on each touch down. Once a move drifts sideways more than the system touch slop, the
 * rest of that gesture is never intercepted and stays with the child; otherwise
 * SwipeRefreshLayout's own interception decides.
 */
package com.quavavo.o2o.ui.common;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A pull-to-refresh layout that starts a refresh only on a vertical drag, so horizontal swipes
 * stay with the page inside it.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Scaled to the screen density in the constructor; a sideways drift up to this many pixels
     * still counts as part of a vertical drag.
     */
    private final int touchSlop;
    private float startX;
    /**
     * Stays true for the rest of a gesture once set and is cleared only by the next ACTION_DOWN.
     * Example: startX 100 and slop 16, so a move at x 120 (drift 20) sets it, and a later move
     * back to x 105 is still not intercepted.
     */
    private boolean horizontalDrag;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag || Math.abs(event.getX() - startX) > touchSlop) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
