/*
 * A test that accepts null and is true for null or a text of length zero.
 */
package com.selsavex.zixun;

/** Small string checks. */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
