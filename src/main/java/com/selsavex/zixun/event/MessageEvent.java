package com.selsavex.zixun.event;

/**
 * Event carrying a plain message string.
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
