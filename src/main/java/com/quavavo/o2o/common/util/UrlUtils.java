/*
 * Builds a URL by appending query parameters through Android's Uri builder; any query already in
 * url is kept.
 */
package com.quavavo.o2o.common.util;

import android.net.Uri;

import java.util.Map;

public class UrlUtils {
    /** url with each pair appended as an encoded query parameter. */
    public static String buildUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A key already in url's query is not replaced; a second pair with the same key is
                // added.
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }
}
