package com.selsavex.zixun;

/** The app's debug switch: with it on, exceptions print their stack traces. */
public final class jg3 {

    public static boolean ʽ = true;

    private jg3() {
    }
}
