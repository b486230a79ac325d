/*
 * Formats dates as text, making a new SimpleDateFormat on every call, because that class keeps
 * state while it formats and cannot be shared between threads.
 */
package com.selsavex.zixun;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the quick base library.
 */
public class QuickDateUtils {
    /**
     * Formats the date with the pattern, for example "yyyy-MM-dd".
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
