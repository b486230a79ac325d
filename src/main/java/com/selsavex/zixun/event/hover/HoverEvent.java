package com.selsavex.zixun.event.hover;

/**
 * Marker event with no data for a hover.
 */
public class HoverEvent {
}
