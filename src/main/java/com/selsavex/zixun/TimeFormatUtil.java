/*
 * Negative times show as 00:00:00, leftover milliseconds are dropped, and hours do not wrap at a
 * day: 90000000 ms gives "25:00:00". formatDuration gives the same format.
 */
package com.selsavex.zixun;

import java.util.Locale;

/**
 * Remaining times as the live rows show them.
 */
public final class TimeFormatUtil {

    private TimeFormatUtil() {
    }

    /** The time left as hours, minutes and seconds, e.g. 3725000 ms gives "01:02:05". */
    public static String formatCountDown(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String formatDuration(long millis) {
        return formatCountDown(millis);
    }
}
