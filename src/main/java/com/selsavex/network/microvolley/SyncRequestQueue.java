/*
 * Synchronous counterpart of RequestQueue. Each add hands the request to one shared SyncVolley and
 * returns the same request.
 */
package com.selsavex.network.microvolley;

/**
 * A queue that runs each request on the calling thread and delivers its result before add
 * returns.
 */
public class SyncRequestQueue {
    private final SyncVolley volley;

    public SyncRequestQueue() {
        // The no-argument form passes false for trustAllCert.
        this(false);
    }

    public SyncRequestQueue(boolean trustAllCert) {
        volley = new SyncVolley(trustAllCert);
    }

    public <T> Request<T> add(Request<T> request) {
        volley.execute(request);
        return request;
    }
}
