package com.selsavex.analytics;

public final class TrackerConfig {

    /**
     * Defaults to 5; no unit or range check is applied by the setter.
     */
    private static int flushInterval = 5;

    public static void setFlushInterval(int interval) {
        flushInterval = interval;
    }
}
