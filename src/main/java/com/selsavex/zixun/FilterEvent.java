/*
 * A bus event telling a list its filters changed and whether it must reload.
 */
package com.selsavex.zixun;

/**
 * Posted when a list's filters change; reload tells whether the list must load again from its
 * first page.
 */
public class FilterEvent {

    /**
     * Set at construction and never changed.
     */
    private final boolean reload;

    public FilterEvent(boolean reload) {
        this.reload = reload;
    }

    public boolean isReload() {
        return reload;
    }
}
