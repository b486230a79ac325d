/*
 * Carries a reload request and whether the user started it; the no-argument constructor marks the
 * request as not manual.
 */
package com.selsavex.zixun;

/**
 * Asks the current list to reload; the flag tells that the user asked for it.
 */
public class RefreshEvent {
    public boolean manual;

    public RefreshEvent(boolean manual) {
        this.manual = manual;
    }

    public RefreshEvent() {
        this(false);
    }

    /** Whether the user asked for the reload. */
    public boolean isRefresh() {
        return manual;
    }
}
