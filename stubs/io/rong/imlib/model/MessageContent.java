package io.rong.imlib.model;

/** Stand-in for the RongCloud IM kit (messaging needs its service): what a message carries. */
public abstract class MessageContent {
}
