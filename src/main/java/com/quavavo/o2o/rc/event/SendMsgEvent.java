package com.quavavo.o2o.rc.event;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

/**
 * Pairs a sent message with the error code reported for its send.
 */
public class SendMsgEvent {
    public final RongIM.SentMessageErrorCode sentMessageErrorCode;
    public final Message message;

    public SendMsgEvent(RongIM.SentMessageErrorCode sentMessageErrorCode, Message message) {
        this.sentMessageErrorCode = sentMessageErrorCode;
        this.message = message;
    }
}
