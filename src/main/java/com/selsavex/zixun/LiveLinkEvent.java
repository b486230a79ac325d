/*
 * An immutable event: its single link is fixed at construction and read back through getLink.
 */
package com.selsavex.zixun;

/** Carries the link of the private live room the home screen offers to watch (empty: none). */
public class LiveLinkEvent {
    private final String link;

    public LiveLinkEvent(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
