package com.selsavex.zixun.event;

/**
 * Marker event with no data, posted for a reply.
 */
public class ReplyEvent {
}
