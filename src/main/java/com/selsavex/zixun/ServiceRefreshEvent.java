package com.selsavex.zixun;

/**
 * A service the user applied for from the mine page changed; the page asks the user to log in again if needed.
 */
public class ServiceRefreshEvent {
}
