/*
 * Converts between a Date or epoch milliseconds and text with SimpleDateFormat in the default
 * locale. A new formatter is built on every call, so no formatter instance is shared between
 * callers.
 */
package com.quavavo.o2o.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates to text and back, by pattern.
 */
public class DateFormatter {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The argument order is the reverse of the other format: milliseconds first, then the pattern.
     */
    public static String format(long millis, String pattern) {
        return format(pattern, new Date(millis));
    }

    /** The time the text gives in the pattern (yyyy-MM-dd HH:mm:ss when null), 0 when it is no date. */
    public static long parseMillis(String text, String pattern) {
        try {
            // Only ParseException and NullPointerException are caught. A malformed pattern makes
            // SimpleDateFormat throw IllegalArgumentException, which reaches the caller.
            return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
