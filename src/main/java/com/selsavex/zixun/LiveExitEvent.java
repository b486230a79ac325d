package com.selsavex.zixun;

/**
 * The host left the finished live; the live screens still open close.
 */
public class LiveExitEvent {
}
