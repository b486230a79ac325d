package com.library.quick.http.model;

/** A failed request as the server (or the client) tells it: a code and a message for the user. */
public class ErrorResponse {

    private int code;
    private String message;

    public ErrorResponse() {
    }

    public ErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** Carries an ErrorResponse through the request's error channel. */
    public static class Failure extends RuntimeException {
        private final ErrorResponse response;

        public Failure(ErrorResponse response) {
            super(response.getMessage());
            this.response = response;
        }

        public ErrorResponse getResponse() {
            return response;
        }
    }
}
