package com.selsavex.zixun;

/**
 * Posted when a post editor closes after publishing, so the forum lists load again.
 */
public class CloseEvent extends BusEvent {
}
