package com.selsavex.zixun.event;

/**
 * Event carrying a count; the shown code never sets it, so it reads 0.
 */
public class CountEvent {
    private int count;

    public int getCount() {
        return count;
    }
}
