package io.rong.imlib.model;

/** Stand-in for the RongCloud IM kit (messaging needs its service): a conversation and its kind. */
public class Conversation {
    public enum ConversationType {
        NONE, PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM, APP_PUBLIC_SERVICE, PUBLIC_SERVICE
    }
}
