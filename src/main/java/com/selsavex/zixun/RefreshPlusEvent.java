package com.selsavex.zixun;

/**
 * Asks the home screen's plus section to reload.
 */
public class RefreshPlusEvent {
}
