/*
 * Compares instants by calendar day in the default time zone. isSameDay compares year and
 * day-of-year. isDaysApart first moves both times to their local midnight, so it measures the gap
 * in whole days, not in elapsed hours.
 */
package com.selsavex.zixun;

import java.util.Calendar;
import java.util.Date;

/** Calendar-day comparisons for the once-a-day pop-ups. */
public final class DateUtil {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    public static boolean isSameDay(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        // Day-of-year alone would match the same date in different years, so the year must match
        // too.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** True when the two times lie at least {@code days} calendar days apart. */
    public static boolean isDaysApart(long first, long second, int days) {
        // Example: 23:00 on the 1st and 01:00 on the 3rd become midnights two days apart, so
        // days=2 gives true although only 26 hours passed.
        return Math.abs(startOfDay(second) - startOfDay(first)) >= days * DAY_MILLIS;
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
