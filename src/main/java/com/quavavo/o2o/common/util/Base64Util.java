/*
 * Encodes with Android's URL_SAFE alphabet, no line breaks and no trailing '=', so "a" gives "YQ";
 * the platform's default charset is used only if UTF-8 is unsupported.
 */
package com.quavavo.o2o.common.util;

import android.util.Base64;

public class Base64Util {
    /** URL- and file-name-safe base64 of the text's UTF-8 bytes, on one line. */
    public static String encode(String text) {
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (java.io.UnsupportedEncodingException e) {
            return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }
    }
}
