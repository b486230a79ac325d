/*
 * Static helpers to post to the app bus and to register and unregister screens on the greenrobot
 * default bus. Screens must register to receive events through their @Subscribe methods.
 */
package com.selsavex.zixun;

/**
 * Posts events to the app's event bus; screens with {@code @Subscribe} methods register here to
 * get the events of their types (on the greenrobot bus, which the app's bus hands them on to).
 */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    public static void post(Object event) {
        EventBus2.getInstance().post(event);
    }

    public static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // Greenrobot throws if the same subscriber registers twice, so repeated calls are made
        // harmless here.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // Delegates to the null-checked and registration-checked unregister in EventBus.
        EventBus.unregister(subscriber);
    }
}
