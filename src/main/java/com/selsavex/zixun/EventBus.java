/*
 * A static front to EventBus2 for posting and getting its instance, plus an unregister for the
 * greenrobot default bus.
 */
package com.selsavex.zixun;

/**
 * Posts events to the app's event bus ({@link EventBus2}), which the screens listen to; the
 * instance is EventBus2's.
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

    /** Stops a receiver registered with the greenrobot bus, if it is. */
    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // Null subscribers and ones never registered are skipped, so calling this twice or before
        // registering does nothing.
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}
