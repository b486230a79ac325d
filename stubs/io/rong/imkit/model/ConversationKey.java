package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/** Stand-in for the RongCloud IMKit SDK's cache key of a conversation (IM UI SDK, not on Maven Central). */
public class ConversationKey {
    private final String key;

    private ConversationKey(String key) {
        this.key = key;
    }

    public static ConversationKey obtain(String targetId, Conversation.ConversationType type) {
        return new ConversationKey(targetId + type.getName());
    }

    public String getKey() { return key; }
}
