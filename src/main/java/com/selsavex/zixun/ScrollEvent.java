/*
 * A plain event with two public fields; the no-argument form means index 0 and scrolled true.
 */
package com.selsavex.zixun;

/**
 * A list of the home screen scrolled; a page index and whether it moved down when the sender tells it.
 */
public class ScrollEvent {
    public int index;
    public boolean scrolled;

    public ScrollEvent(int index, boolean scrolled) {
        this.index = index;
        this.scrolled = scrolled;
    }

    public ScrollEvent() {
        this(0, true);
    }
}
