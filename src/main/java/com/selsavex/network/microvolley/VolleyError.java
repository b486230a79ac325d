/*
 * Base exception for every request failure the queues deliver. networkResponse is set only by the
 * response constructor and is null otherwise.
 */
package com.selsavex.network.microvolley;

/**
 * A failed request: the network response when the server answered, else the cause.
 */
public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    /**
     * Leaves both the message and the cause unset.
     */
    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(String message) {
        super(message);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
