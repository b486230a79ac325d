/*
 * Carries one final int code, and the receiver branches on it to pick the call mode.
 */
package com.selsavex.zixun;

/**
 * The audience chose how to co-host: 1 with video, 2 with audio only; the room asks to confirm.
 */
public class ConnectHintEvent {
    public final int type;

    public ConnectHintEvent(int type) {
        this.type = type;
    }
}
