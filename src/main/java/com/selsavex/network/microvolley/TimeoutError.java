/*
 * A VolleyError subtype whose constructors forward the response or cause unchanged to VolleyError.
 */
package com.selsavex.network.microvolley;

/**
 * The connection or the read timed out.
 */
public class TimeoutError extends VolleyError {
    public TimeoutError() {
    }

    public TimeoutError(NetworkResponse response) {
        super(response);
    }

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
