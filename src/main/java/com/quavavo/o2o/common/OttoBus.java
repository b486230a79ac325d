/*
 * Holds one Otto Bus built with ThreadEnforcer.ANY, so posting and registering are allowed from
 * any thread.
 */
package com.quavavo.o2o.common;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one event bus.
 */
public class OttoBus {
    private static final Bus bus = new Bus(ThreadEnforcer.ANY);

    public static Bus getBus() {
        return bus;
    }
}
