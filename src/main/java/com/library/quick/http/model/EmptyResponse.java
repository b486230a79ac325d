package com.library.quick.http.model;

/** The answer of a request whose success carries no data but, at most, a message for the user. */
public class EmptyResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
