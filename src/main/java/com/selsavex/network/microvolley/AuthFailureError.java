/*
 * A VolleyError for a refused authentication, with an optional response or cause.
 */
package com.selsavex.network.microvolley;

/**
 * The server asked for authentication, or the request could not give it.
 */
public class AuthFailureError extends VolleyError {
    public AuthFailureError() {
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }

    public AuthFailureError(Throwable cause) {
        super(cause);
    }
}
