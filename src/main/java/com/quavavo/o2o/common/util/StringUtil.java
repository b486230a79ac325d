/*
 * Compares strings in a way that allows null, with one static helper.
 */
package com.quavavo.o2o.common.util;

public class StringUtil {
    /** true when both are null or both hold the same text. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
