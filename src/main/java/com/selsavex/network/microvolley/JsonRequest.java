/*
 * Base for requests that send a UTF-8 string body and pass the subclass's parsed result to an
 * optional listener. Parsing stays abstract.
 */
package com.selsavex.network.microvolley;

import java.io.UnsupportedEncodingException;

/**
 * A request that sends a string body (JSON unless getBodyContentType says otherwise); the
 * subclass parses the answer.
 */
public abstract class JsonRequest<T> extends Request<T> {
    private final Response.Listener<T> listener;
    private final String requestBody;

    public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected void deliverResponse(T response) {
        // With a null listener a successful result is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // A null body string gives a null body, which HurlStack sends as an empty POST. UTF-8
            // is supported on every Java platform, so the catch is not reached in practice.
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
