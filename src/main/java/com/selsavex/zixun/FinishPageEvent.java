/*
 * A bus event carrying a type; only type 2 also closes the receiving page.
 */
package com.selsavex.zixun;

/**
 * Asks open pages to close their floating helpers; type 2 also closes the page.
 */
public class FinishPageEvent extends BusEvent {
    private final int type;

    public FinishPageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
