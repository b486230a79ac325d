package com.quavavo.o2o.rc.event;

/**
 * token holds whatever was passed; check success before using it.
 */
public class TokenEvent {
    public final String token;
    public final boolean success;

    public TokenEvent(String token, boolean success) {
        this.token = token;
        this.success = success;
    }
}
