package com.selsavex.zixun;

/**
 * A tab was chosen.
 */
public class TabSelectEvent {
    public int position;

    public TabSelectEvent(int position) {
        this.position = position;
    }
}
