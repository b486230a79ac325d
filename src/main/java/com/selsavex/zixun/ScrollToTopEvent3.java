/*
 * An immutable BusEvent holding one int type set at construction, which receivers compare to tell
 * the requests apart.
 */
package com.selsavex.zixun;

/**
 * Asks the forum pages to scroll back to their top; type 1 is the forum list's own request.
 */
public class ScrollToTopEvent3 extends BusEvent {
    private final int type;

    public ScrollToTopEvent3(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The same type, under the name the list pages read it by. */
    public int getCode() {
        return type;
    }
}
