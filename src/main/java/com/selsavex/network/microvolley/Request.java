/*
 * Base of every queued request. It holds the method, URL, timeout and cancel flag, and subclasses
 * supply headers, body and parsing. RequestQueue calls parseNetworkResponse on a worker thread,
 * and deliverResponse or deliverError on the main thread.
 */
package com.selsavex.network.microvolley;

import java.util.Collections;
import java.util.Map;

/**
 * One HTTP request: its method (0 GET, 1 POST), url, body, the parse of its answer and the
 * callbacks that get the result or the error.
 */
public abstract class Request<T> {
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    /**
     * Timeout in milliseconds. HurlStack uses it for both the connect limit and the read limit.
     */
    private int timeout = 10000;
    /**
     * Volatile because cancel may run on any thread while the main thread reads the flag before
     * delivery.
     */
    private volatile boolean canceled;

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

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /** A canceled request delivers neither its result nor its error. */
    public void cancel() {
        // Cancelling does not stop a network call already running. It only stops the delivery
        // afterwards.
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Called once before the request is queued.
     */
    public void prepare() {
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /**
     * The defaults describe a request with no body and form encoding. JsonRequest overrides both.
     */
    public byte[] getBody() throws AuthFailureError {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * Runs on a worker thread, while deliverResponse runs on the main thread.
     */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
