/*
 * Orders two millisecond strings numerically: compare("900", "1000") is negative, where a text
 * comparison would put "900" last.
 */
package com.selsavex.zixun;

/**
 * Compares times kept as strings of milliseconds by their number; a missing or unreadable time
 * counts as 0.
 */
public class LongCompareUtils {

    public static int compare(String a, String b) {
        return Long.compare(toLong(a), toLong(b));
    }

    private static long toLong(String value) {
        try {
            // Spaces around the digits are trimmed first; "abc" becomes 0, so compare("abc", null)
            // is 0.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
