/*
 * One public mutable flag; the no-argument form asks for a smooth scroll.
 */
package com.selsavex.zixun;

/**
 * Asks the current list to go back to its top, smoothly or at once.
 */
public class ScrollToTopEvent {
    public boolean smooth;

    public ScrollToTopEvent(boolean smooth) {
        this.smooth = smooth;
    }

    public ScrollToTopEvent() {
        this(true);
    }
}
