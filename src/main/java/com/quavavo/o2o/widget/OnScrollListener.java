/*
 * Four callbacks; only onScrollChanged carries data, the scroll positions l, t, oldl and oldt.
 */
package com.quavavo.o2o.widget;

/**
 * Told how a LazyScrollView scrolls: each change, and where it stops (at the bottom, at the top,
 * in between).
 */
public interface OnScrollListener {
    void onBottom();

    void onTop();

    void onScroll();

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
