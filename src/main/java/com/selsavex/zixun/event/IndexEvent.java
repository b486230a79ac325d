package com.selsavex.zixun.event;

/**
 * Event carrying an index chosen by the sender.
 */
public class IndexEvent {

    int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
