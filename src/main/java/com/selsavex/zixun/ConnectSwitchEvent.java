/*
 * Carries the new co-hosting state as a single boolean.
 */
package com.selsavex.zixun;

/**
 * The host turned co-hosting on or off.
 */
public class ConnectSwitchEvent {
    public boolean enabled;

    public ConnectSwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
