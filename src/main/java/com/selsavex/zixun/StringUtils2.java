package com.selsavex.zixun;

public class StringUtils2 {
    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
