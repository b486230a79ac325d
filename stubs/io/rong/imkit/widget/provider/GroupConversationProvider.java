package io.rong.imkit.widget.provider;

/** Stand-in for the RongCloud IMKit SDK's group conversation row (IM UI SDK, not on Maven Central): laid out as a private one. */
public class GroupConversationProvider extends PrivateConversationProvider {
}
