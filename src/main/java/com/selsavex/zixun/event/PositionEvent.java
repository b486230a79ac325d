package com.selsavex.zixun.event;

/**
 * Event carrying a list or page position.
 */
public class PositionEvent {
    private int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
