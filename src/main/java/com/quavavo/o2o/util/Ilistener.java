package com.quavavo.o2o.util;

/**
 * Single-callback listener. Event carries no data.
 */
public interface Ilistener {
    public static class Event{

    }

    public void perform(Event event);
}
