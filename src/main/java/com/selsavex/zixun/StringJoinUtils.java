/*
 * Walks the parts in order and skips null or empty ones, so the separator stands only between two
 * kept parts: A, "", null, B gives "A | B", and a list of only empty parts gives an empty string.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import java.util.List;

/**
 * Joins a row's tags (city, house type, style, ...) into one line, leaving out the empty ones.
 */
public final class StringJoinUtils {

    private static final String SEPARATOR = " | ";

    private StringJoinUtils() {
    }

    public static String join(List<String> parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (text.length() > 0) {
                text.append(SEPARATOR);
            }
            text.append(part);
        }
        return text.toString();
    }
}
