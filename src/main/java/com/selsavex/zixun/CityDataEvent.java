/*
 * All three getters return the one flag set by the constructor, so subscribers that read
 * isChanged, isCityChanged or isShow always get the same answer.
 */
package com.selsavex.zixun;

/**
 * Posted on the event bus when the city data (the chosen city and its settings) has been loaded
 * or changed; changed tells whether the city itself is another one now.
 */
public class CityDataEvent {
    private final boolean changed;

    public CityDataEvent(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isCityChanged() {
        return changed;
    }

    public boolean isShow() {
        return changed;
    }
}
