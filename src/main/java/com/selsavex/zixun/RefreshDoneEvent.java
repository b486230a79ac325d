package com.selsavex.zixun;

/**
 * A pull-to-refresh of the home screen finished.
 */
public class RefreshDoneEvent {
}
