/*
 * Carries only the shown case's id, which the constructor sets.
 */
package com.selsavex.zixun;

/**
 * A case detail page is shown; its id tells which.
 */
public class CaseEvent {
    public long id;

    public CaseEvent(long id) {
        this.id = id;
    }
}
