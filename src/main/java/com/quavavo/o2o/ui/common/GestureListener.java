/*
 * Accepts a scroll gesture for the QJScrollView only when it is mostly vertical and the view can
 * still move that way.
 */
package com.quavavo.o2o.ui.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The scroll view's gestures: a scroll counts for it only when it is more vertical than
 * horizontal and the view can still scroll that way.
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final QJScrollView view;

    GestureListener(QJScrollView view) {
        this.view = view;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is positive when the finger moves up, which asks for direction 1. Example:
        // distanceX 3, distanceY 10 passes the first test, then canScrollVertically(1) decides.
        return Math.abs(distanceY) > Math.abs(distanceX) && view.canScrollVertically(distanceY > 0 ? 1 : -1);
    }
}
