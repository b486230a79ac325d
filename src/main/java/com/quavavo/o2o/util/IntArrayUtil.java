/*
 * Linear search for an int value. A null or empty array contains nothing and gives false.
 */
package com.quavavo.o2o.util;

/**
 * Lookups in int arrays.
 */
public class IntArrayUtil {
    public static boolean contains(int value, int[] array) {
        if (array != null) {
            for (int item : array) {
                if (item == value) {
                    return true;
                }
            }
        }
        return false;
    }
}
