/*
 * Carries the state in a public mutable field: true at the top, false once the tabs have left it.
 */
package com.selsavex.zixun;

/**
 * The home tabs reached or left the top of the screen.
 */
public class TabTopEvent {
    public boolean top;

    public TabTopEvent(boolean top) {
        this.top = top;
    }
}
