package com.selsavex.network.microvolley;

import java.util.Map;

public class HttpHeaderParser {
    /**
     * The charset named in the Content-Type header, or defaultCharset when there is none.
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }
}
