/*
 * On any message, reads the view's scroll position and calls exactly one of onBottom, onTop or
 * onScroll; it does nothing without a listener or a content view.
 */
package com.quavavo.o2o.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Tells a LazyScrollView's listener where the scroll stopped: at the bottom of the content, at the
 * top, or in between.
 */
class ScrollHandler extends Handler {
    private final LazyScrollView view;

    ScrollHandler(LazyScrollView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (view.scrollListener == null || view.contentView == null) {
            return;
        }
        // Bottom is tested first. Content 2000px, view 800px and scrollY 1200 give 2000 <= 2000,
        // so bottom. Content shorter than the view is therefore always reported as bottom, never
        // top.
        if (view.contentView.getMeasuredHeight() <= view.getScrollY() + view.getHeight()) {
            view.scrollListener.onBottom();
        } else if (view.getScrollY() == 0) {
            view.scrollListener.onTop();
        } else {
            view.scrollListener.onScroll();
        }
    }
}
