/*
 * It has the same signature as View.canScrollVertically, so a View subclass satisfies it with no
 * extra code.
 */
package com.selsavex.zixun;

/**
 * A view inside a nested scroll container that can tell whether it can still scroll.
 */
public interface ScrollableView {
    boolean canScrollVertically(int direction);
}
