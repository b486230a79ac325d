/*
 * A posted flag: show is a public, mutable field, and shouldShow only reads it.
 */
package com.selsavex.zixun;

/**
 * Shows or hides the home screen's top bar (the sign-in tip).
 */
public class TopEvent {
    public boolean show;

    public TopEvent(boolean show) {
        this.show = show;
    }

    public boolean shouldShow() {
        return show;
    }
}
