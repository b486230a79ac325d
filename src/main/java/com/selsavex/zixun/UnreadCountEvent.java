/*
 * An event object that carries a badge text, a type, or both; the shorter constructors fill the
 * other field.
 */
package com.selsavex.zixun;

/**
 * The unread message count changed; the text shows on the mine tab's badge, a type only says there is none.
 */
public class UnreadCountEvent {
    public String count;
    public int type;

    public UnreadCountEvent(String count, int type) {
        this.count = count;
        this.type = type;
    }

    /** A count to show: type 2 (type 3 says there is none). */
    public UnreadCountEvent(String count) {
        this(count, 2);
    }

    public UnreadCountEvent(int type) {
        // A type-only event has a null count, so readers go by the type.
        this(null, type);
    }

    public String getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
