package com.selsavex.common.mricovolley;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/**
 * One HTTP request: method (0 GET, 1 POST, 2 PUT, 3 DELETE), URL, body and the two callbacks. A
 * subclass parses the reply into T.
 */
public abstract class Request<T> {
    public interface Method {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private int timeoutMs = 8000;
    private volatile boolean canceled;
    private Object tag;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public Object getTag() {
        return tag;
    }

    public Request<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Called once before the request is queued.
     */
    public void prepare() {
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=utf-8";
    }

    public byte[] getBody() throws AuthFailureError {
        return null;
    }

    protected static byte[] toBytes(String body) {
        try {
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
