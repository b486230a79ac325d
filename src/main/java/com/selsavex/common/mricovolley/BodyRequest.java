package com.selsavex.common.mricovolley;

/**
 * A request that sends a string body (for POST and PUT) and hands the parsed reply to its
 * listener.
 */
public abstract class BodyRequest<T> extends Request<T> {
    private final Response.Listener<T> listener;
    private final String requestBody;

    public BodyRequest(int method, String url, String requestBody, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return toBytes(requestBody);
    }
}
