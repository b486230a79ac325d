package com.selsavex.common.mricovolley;

/**
 * A request whose body is a JSON string.
 */
public abstract class JsonRequest<T> extends BodyRequest<T> {

    public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
