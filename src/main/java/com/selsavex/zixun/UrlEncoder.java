/*
 * Form-encodes with UTF-8, so "a b&c" becomes a+b%26c. UTF-8 is always supported, so returning the
 * raw value does not happen in practice.
 */
package com.selsavex.zixun;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a value for a URL query (UTF-8); null gives "".
 */
public final class UrlEncoder {

    private UrlEncoder() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
