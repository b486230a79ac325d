/*
 * Turns a text into a single-line Base64 string of its UTF-8 bytes, returning an empty string when
 * there is no text.
 */
package com.selsavex.zixun;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes an identifier for sending to an outside service: Base64 of its UTF-8 bytes, on one line
 * ("" for none).
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static String encode(String value) {
        // Null and "" give "" rather than a Base64 string, so callers never get null back.
        if (value == null || value.isEmpty()) {
            return "";
        }
        // NO_WRAP keeps the output on one line without a trailing line break, e.g. "abc" gives
        // "YWJj".
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
