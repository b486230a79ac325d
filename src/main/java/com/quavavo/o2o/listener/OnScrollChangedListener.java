package com.quavavo.o2o.listener;

/**
 * Told of each scroll of a CustomScrollView, and when the finger leaves it.
 */
public interface OnScrollChangedListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onTouchUp();
}
