package com.quavavo.o2o.rc.event;

import io.rong.imlib.model.Message;

/**
 * Wraps one received IM message for event delivery.
 */
public class NewMessageEvent {
    public final Message message;

    public NewMessageEvent(Message message) {
        this.message = message;
    }
}
