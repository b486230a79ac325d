/*
 * Immutable event: the flag is fixed at construction and can only be read, through isRefreshAll.
 */
package com.selsavex.zixun;

/** The stages of the project changed: all of them (load the stages again) or the stage pages' content. */
public class StageRefreshEvent {

    private final boolean refreshAll;

    public StageRefreshEvent(boolean refreshAll) {
        this.refreshAll = refreshAll;
    }

    public boolean isRefreshAll() {
        return refreshAll;
    }
}
