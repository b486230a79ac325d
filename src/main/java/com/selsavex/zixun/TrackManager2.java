/*
 * getTracker always returns the shared Tracker.LOG, so every call through it either logs or does
 * nothing.
 */
package com.selsavex.zixun;

/** The app's tracker of page views and events (the log tracker until a statistics agent is set). */
public final class TrackManager2 {

    private TrackManager2() {
    }

    public static Tracker getTracker() {
        return Tracker.LOG;
    }
}
