/*
 * Thin wrappers over Android's Base64 with DEFAULT flags, so encoded output is wrapped into lines
 * and ends with a newline.
 */
package com.selsavex.zixun.util;

import android.util.Base64;

/**
 * Class for Base64 encoding and decoding.
 *
 */
public class Base64Utils {
    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static byte[] decodeBase64(String baseStr) {
        return Base64.decode(baseStr, Base64.DEFAULT);
    }
}
