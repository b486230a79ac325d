/*
 * Posts message 1 to the view's scrollHandler 200ms after each ACTION_UP, so the stop position is
 * read after the release rather than at it.
 */
package com.quavavo.o2o.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * When the finger leaves a LazyScrollView, asks its handler, a moment later, where the scroll
 * stopped.
 */
class ScrollTouchListener implements View.OnTouchListener {
    private final LazyScrollView view;

    ScrollTouchListener(LazyScrollView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && view.scrollHandler != null) {
            view.scrollHandler.sendMessageDelayed(view.scrollHandler.obtainMessage(1), 200);
        }
        // Returning false leaves the event unconsumed, so the scroll view still handles it and
        // scrolls.
        return false;
    }
}
