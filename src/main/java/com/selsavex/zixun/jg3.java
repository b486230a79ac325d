package com.selsavex.zixun;

/** The app's debug switch: with it on, exceptions print their stack traces. */
public final class jg3 {

    public static boolean ʽ = true;

    /** The app's folder on external storage. */
    public static String ʾ = "quavavo";

    private jg3() {
    }
}
