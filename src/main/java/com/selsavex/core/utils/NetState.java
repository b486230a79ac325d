/*
 * A holder with no instances for the listener type; both callbacks default to doing nothing, so a
 * listener overrides only the one it needs.
 */
package com.selsavex.core.utils;

/** The device's network connection as the screens follow it. */
public final class NetState {

    private NetState() {
    }

    /** Told when the device goes on line and off line. */
    public interface NetStateListener {
        default void onLine() {
        }

        default void offLine() {
        }
    }
}
