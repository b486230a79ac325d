package com.selsavex.zixun;

/**
 * Library-wide settings of the quick base library: whether exceptions print their stack traces,
 * and the app's folder on external storage.
 */
public class jg3 {
    public static boolean ʽ = true;
    public static String ʾ = "quavavo";
}
