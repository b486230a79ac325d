/*
 * Thin wrappers over CountFormat: format and both formatCount overloads give the same
 * abbreviation, and the int overload widens to long first.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.util.CountFormat;

/**
 * Counts as the bars and live rooms show them: below 10000 the number, then "1.2万".
 */
public final class NumberFormatUtils {
    private NumberFormatUtils() {
    }

    public static String format(long count) {
        return CountFormat.abbreviate(count);
    }

    public static String formatCount(long count) {
        return CountFormat.abbreviate(count);
    }

    public static String formatCount(int count) {
        return formatCount((long) count);
    }

    /** A place in a ranking; past 99 it shows as "99+". */
    public static String formatRank(int rank) {
        // All capping is done in CountFormat; this only passes on the rank and the 2.
        return CountFormat.capCount(rank, 2);
    }
}
