/*
 * Returns the very Bus that OttoBus holds, so both names share one set of subscribers.
 */
package com.quavavo.o2o.common;

import com.squareup.otto.Bus;

/**
 * The app's event bus under the name the IM screens use: the one Otto bus of OttoBus.
 */
public class EventBus {

    public static Bus getInstance() {
        return OttoBus.getBus();
    }
}
