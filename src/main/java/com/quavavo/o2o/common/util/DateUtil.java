/*
 * Formats and parses dates with SimpleDateFormat. Most methods build a fresh formatter for each
 * call. The shared long-format instance is used only under a lock on itself, since
 * SimpleDateFormat is not thread-safe.
 */
package com.quavavo.o2o.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    private static final SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String format(long time, String regex) {
        SimpleDateFormat sdf = new SimpleDateFormat(regex);
        return sdf.format(time);
    }

    /** A time given in seconds since the epoch (as text) in the format given. */
    public static String getFormatDate(SimpleDateFormat format, String seconds) {
        // Seconds become milliseconds, e.g. "90" gives 90000 ms. Text that is not a number throws
        // NumberFormatException to the caller.
        return format.format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * 转下时间点
     */
    public static String dateToString(String strFormat, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        return sdf.format(date);
    }

    /**
     * The time a date text stands for, in milliseconds; a null pattern reads
     * "yyyy-MM-dd HH:mm:ss". 0 when the text can't be read.
     */
    public static long parseMillis(String date, String pattern) {
        try {
            if (pattern == null) {
                synchronized (longDateFormat) {
                    return longDateFormat.parse(date).getTime();
                }
            }
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
