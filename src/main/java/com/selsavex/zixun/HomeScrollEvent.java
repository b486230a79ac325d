/*
 * Carries one boolean fixed at construction; a receiver reads it through isScrolled and cannot
 * change it.
 */
package com.selsavex.zixun;

/** Posted by the home feed when it scrolls past its first screen (scrolled) or back (not scrolled). */
public class HomeScrollEvent {
    private final boolean scrolled;

    public HomeScrollEvent(boolean scrolled) {
        this.scrolled = scrolled;
    }

    public boolean isScrolled() {
        return scrolled;
    }
}
