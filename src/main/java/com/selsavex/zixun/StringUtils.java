/*
 * Two tests that accept null: isEmpty looks only at the length, while isBlank trims first, so a
 * text of spaces is not empty but is blank.
 */
package com.selsavex.zixun;

/**
 * Checks on texts that may be null.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
