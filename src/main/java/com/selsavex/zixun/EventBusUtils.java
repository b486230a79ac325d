package com.selsavex.zixun;

/** Posts events to the app's event bus. */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    public static void post(Object event) {
        EventBus2.getInstance().post(event);
    }
}
