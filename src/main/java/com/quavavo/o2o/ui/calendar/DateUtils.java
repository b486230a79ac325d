/*
 * Reads the current year, month and day from a new Calendar on each call, in the default time zone
 * and locale.
 */
package com.quavavo.o2o.ui.calendar;

import java.util.Calendar;

/**
 * Today's year, one-based month and day.
 */
public class DateUtils {
    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int currentMonth() {
        // Calendar.MONTH counts from 0, so adding 1 gives January as 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int currentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
