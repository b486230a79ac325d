package com.selsavex.zixun.event;

/**
 * Marker event with no data, posted on exit.
 */
public class ExitEvent {
}
