/*
 * Finds the charset parameter of a response's Content-Type header, which StringRequest then uses
 * to decode the body.
 */
package com.selsavex.network.microvolley;

import java.util.Map;

public class HttpHeaderParser {

    /**
     * The charset named in the Content-Type header, or defaultCharset when it names none.
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        // Header names are compared ignoring case. If several keys match, the last one the map
        // iterates over wins.
        String contentType = null;
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if ("Content-Type".equalsIgnoreCase(e.getKey())) {
                contentType = e.getValue();
            }
        }
        if (contentType != null) {
            // Each parameter is split on ";" and then on the first "=", so "text/html;
            // charset=GBK" returns "GBK". A quoted value keeps its quotes.
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && "charset".equalsIgnoreCase(pair[0].trim())) {
                    return pair[1].trim();
                }
            }
        }
        return defaultCharset;
    }
}
