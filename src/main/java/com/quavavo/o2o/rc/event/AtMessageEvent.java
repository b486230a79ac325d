package com.quavavo.o2o.rc.event;

import io.rong.imlib.model.Conversation;

/**
 * Immutable carrier of a conversation target, its type and the text content for an @-mention.
 */
public class AtMessageEvent {
    public final String targetId;
    public final Conversation.ConversationType conversationType;
    public final String content;

    public AtMessageEvent(String targetId, Conversation.ConversationType conversationType, String content) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.content = content;
    }
}
