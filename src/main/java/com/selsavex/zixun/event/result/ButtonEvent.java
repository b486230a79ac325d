package com.selsavex.zixun.event.result;

/**
 * Marker result event with no data for a button.
 */
public class ButtonEvent {
}
