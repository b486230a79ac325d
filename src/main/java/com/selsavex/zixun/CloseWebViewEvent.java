/*
 * Carries no data of its own; passes 0 to its parent event.
 */
package com.selsavex.zixun;

/** An H5 page asks to close the web view that shows it. */
public class CloseWebViewEvent extends FinishPageEvent {

    public CloseWebViewEvent() {
        super(0);
    }
}
