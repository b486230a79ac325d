package com.selsavex.zixun.event.click;

/**
 * Marker event with no data for a click.
 */
public class ClickEvent {
}
