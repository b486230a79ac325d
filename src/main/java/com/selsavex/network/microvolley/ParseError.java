/*
 * A VolleyError subtype whose constructors forward the response or cause unchanged.
 */
package com.selsavex.network.microvolley;

/**
 * The response could not be parsed.
 */
public class ParseError extends VolleyError {
    public ParseError() {
    }

    public ParseError(NetworkResponse response) {
        super(response);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
