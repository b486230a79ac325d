package com.selsavex.zixun;

/**
 * The event bus under the name part of the code uses: the instance is EventBus2's, and post may be
 * called on the class itself.
 */
public final class EventBus {

    private EventBus() {
    }

    public static EventBus2 getInstance() {
        return EventBus2.getInstance();
    }

    public static EventBus2 getDefault() {
        return EventBus2.getInstance();
    }

    public static void post(Object event) {
        EventBus2.getInstance().post(event);
    }
}
