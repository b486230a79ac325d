package com.jalrevia.vangogh;

/**
 * An image could not be fetched or decoded.
 */
public class ParseError extends Exception {
    public ParseError(String message) {
        super(message);
    }

    public ParseError(String message, Throwable cause) {
        super(message, cause);
    }
}
