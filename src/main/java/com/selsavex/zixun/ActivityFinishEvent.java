package com.selsavex.zixun;

/**
 * A flow of screens is done: the screens of it still open close themselves.
 */
public class ActivityFinishEvent {
}
