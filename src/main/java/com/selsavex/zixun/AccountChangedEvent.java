/*
 * Immutable event: the source string is fixed at construction and read back unchanged through
 * getSource, null included.
 */
package com.selsavex.zixun;

/**
 * The signed-in account changed: a login finished somewhere (a login page, a login sheet, a
 * third-party login). Open login pages close on it.
 */
public class AccountChangedEvent {
    private final String source;

    public AccountChangedEvent(String source) {
        this.source = source;
    }

    /** Where the login happened (a page or sheet name), or null. */
    public String getSource() {
        return source;
    }
}
