/*
 * Carries one final int code fixed at construction, and receivers branch on its value.
 */
package com.selsavex.zixun;

/**
 * A co-host call changed: 1 invite or cancel, 2 end (or invite when not connected), 3 go on with
 * audio only.
 */
public class ConnectStateEvent {
    public final int type;

    public ConnectStateEvent(int type) {
        this.type = type;
    }
}
