/*
 * A VolleyError subtype whose constructors pass the response or cause straight to VolleyError.
 */
package com.selsavex.network.microvolley;

/**
 * No connection could be made or read.
 */
public class NetworkError extends VolleyError {
    public NetworkError() {
    }

    public NetworkError(NetworkResponse response) {
        super(response);
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
