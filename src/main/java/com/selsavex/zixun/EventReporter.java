package com.selsavex.zixun;

/** What reports a tracker's events to the statistics service (TrackerAgent). */
public interface EventReporter {

    /** Sends the events held so far. */
    void flush();

    /** How many events wait to be sent. */
    int pendingCount();
}
