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

    public UnreadCountEvent(String count) {
        this(count, 0);
    }

    public UnreadCountEvent(int type) {
        this(null, type);
    }
}
