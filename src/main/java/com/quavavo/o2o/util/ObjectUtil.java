/*
 * Emptiness goes by toString(), so " " and the number 0 are not empty.
 */
package com.quavavo.o2o.util;

/**
 * Tests on values of any kind.
 */
public class ObjectUtil {

    /** Null, or a text with nothing in it. */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }
}
