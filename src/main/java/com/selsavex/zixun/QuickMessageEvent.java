/*
 * Carries the text of the chosen quick message to the live room's chat.
 */
package com.selsavex.zixun;

/**
 * A quick message was picked; the live room sends it to the chat.
 */
public class QuickMessageEvent {
    public final String message;

    public QuickMessageEvent(String message) {
        this.message = message;
    }
}
