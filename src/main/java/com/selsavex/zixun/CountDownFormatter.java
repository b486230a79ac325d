/*
 * Negative time is clamped to zero, and hours wrap at a day. For example, 93,784,000 ms gives
 * 93784 s, which is one day and 7384 s, shown as "1天 02:03:04".
 */
package com.selsavex.zixun;

import java.util.Locale;

/**
 * The time left before a live starts, as the countdown shows it: "02:03:04", with the days in
 * front once a day or more is left ("1天 02:03:04").
 */
public class CountDownFormatter {

    public static String format(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天 " + time : time;
    }
}
