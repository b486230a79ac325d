package com.selsavex.zixun;

/**
 * Posted when a live show ends.
 */
public class LiveEndEvent {
}
