package com.quavavo.o2o.rc.event;

import io.rong.imlib.model.Conversation;

/**
 * Immutable carrier of the conversation whose link is to be copied.
 */
public class CopyLinkEvent {
    public final String targetId;
    public final Conversation.ConversationType conversationType;

    public CopyLinkEvent(String targetId, Conversation.ConversationType conversationType) {
        this.targetId = targetId;
        this.conversationType = conversationType;
    }
}
