/*
 * Holds one title, fixed when the event is built, for the page that receives the event.
 */
package com.selsavex.zixun;

/**
 * A new title for the page that shows one (an empty title hides what it labels).
 */
public class TitleUpdateEvent {
    private final String title;

    public TitleUpdateEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
