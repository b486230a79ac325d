/*
 * Carries one int type; the class has no behaviour of its own.
 */
package com.selsavex.zixun;

/**
 * Starts (type 1) or stops (type 2) the video players of a list.
 */
public class PlayEvent {
    public int type;

    public PlayEvent(int type) {
        this.type = type;
    }
}
