/*
 * Request that decodes the whole body into a String in the response's charset and hands it to an
 * optional listener.
 */
package com.selsavex.network.microvolley;

import java.io.UnsupportedEncodingException;

/**
 * A request whose answer is the body as a string.
 */
public class StringRequest extends Request<String> {
    private final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The two-argument form makes a GET.
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from Content-Type and defaults to UTF-8, so "text/plain;
            // charset=ISO-8859-1" decodes as Latin-1.
            return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8")));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform's default charset.
            return Response.success(new String(response.data));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
