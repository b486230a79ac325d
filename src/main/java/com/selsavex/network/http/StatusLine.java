package com.selsavex.network.http;

/**
 * Immutable pair of a numeric status code and its reason text, fixed at construction.
 */
public class StatusLine {
    private final int statusCode;
    private final String message;

    public StatusLine(int responseCode, String responseMessage) {
        this.statusCode = responseCode;
        message = responseMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
