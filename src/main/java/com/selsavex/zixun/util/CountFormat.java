/*
 * Formats counts for display, either shortened to units of ten thousand or capped at a number of
 * digits. The int and String overloads all lead into the long versions.
 */
package com.selsavex.zixun.util;

/**
 * Counts as the lists show them.
 */
public final class CountFormat {
    private CountFormat() {
    }

    /** Below 10000 the number itself; from 10000 on in units of 10000 with one decimal, e.g. "1.2万". */
    public static String abbreviate(long count) {
        // Negative counts also fall here and are shown unchanged.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Truncates to tenths of ten thousand without rounding: 12345 gives 12 and so 1.2万, 19999
        // gives 19 and 1.9万, and 20000 gives 20 and 2万 with no .0.
        long tenths = count / 1000;
        return tenths % 10 == 0 ? (tenths / 10) + "万" : (tenths / 10) + "." + (tenths % 10) + "万";
    }

    /** A count of more than the given digits shows as the largest such number and "+", e.g. "9999+". */
    public static String capCount(long count, int digits) {
        // max is 10 to the power of digits: capCount(12345, 4) gives max 10000 and so 9999+, while
        // capCount(9999, 4) gives 9999.
        long max = 1;
        for (int i = 0; i < digits; i++) {
            max *= 10;
        }
        return count >= max ? (max - 1) + "+" : String.valueOf(count);
    }

    public static String abbreviate(int count) {
        return abbreviate((long) count);
    }

    public static String capCount(int count, int digits) {
        return capCount((long) count, digits);
    }

    /** A count the server sends as text; text that is no number is shown as it is. */
    public static String abbreviate(String count) {
        if (count == null) {
            // A null count shows as 0.
            return abbreviate(0);
        }
        try {
            // Spaces around the number are ignored, so " 12345 " gives 1.2万; text such as abc
            // comes back as given, untrimmed.
            return abbreviate(Long.parseLong(count.trim()));
        } catch (NumberFormatException e) {
            return count;
        }
    }
}
