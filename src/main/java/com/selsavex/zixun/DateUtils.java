/*
 * Converts between epoch milliseconds and text with SimpleDateFormat, using a new formatter for
 * every call and the default locale unless one is passed. isToday and isTomorrow compare
 * yyyy-MM-dd strings, so two times match whenever they fall on the same local date, whatever their
 * hours.
 */
package com.selsavex.zixun;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates to text and back, by pattern (times are milliseconds since 1970).
 */
public final class DateUtils {

    /**
     * The pattern that the one-argument format and the day comparisons share.
     */
    private static final String DAY = "yyyy-MM-dd";

    private DateUtils() {
    }

    public static String format(long millis, String pattern) {
        // SimpleDateFormat holds parsing state, so a new instance per call lets threads call these
        // methods at the same time.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The day of the time, e.g. 2026-12-14. */
    public static String format(long millis) {
        return format(millis, DAY);
    }

    public static String format(String pattern, Date date, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    public static String format2(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** The time the text names in the pattern, or 0 when it does not fit the pattern. */
    public static long parse(String text, String pattern) {
        try {
            // A null text or pattern throws NullPointerException, so it is caught here too:
            // callers get 0 just as for text that does not fit the pattern.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Today's day of the month ("01" to "31"), as the daily recommendation button shows it. */
    public static String getCurrentDateText() {
        return format(System.currentTimeMillis(), "dd");
    }

    public static String today() {
        return format(System.currentTimeMillis());
    }

    public static boolean isToday(long millis) {
        return format(millis).equals(today());
    }

    public static boolean isTomorrow(long millis) {
        Calendar tomorrow = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so on 31 December tomorrow becomes 1 January
        // of the next year.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return format(millis).equals(format(tomorrow.getTimeInMillis()));
    }
}
