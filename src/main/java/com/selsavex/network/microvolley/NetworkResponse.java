/*
 * Holder that HurlStack fills and request parsers read. The byte array is kept as given, not
 * copied.
 */
package com.selsavex.network.microvolley;

import java.util.Collections;
import java.util.Map;

/**
 * The status, body and headers that the server sent.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        // A null map becomes an empty one, so parseCharset can iterate without a null check.
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }
}
