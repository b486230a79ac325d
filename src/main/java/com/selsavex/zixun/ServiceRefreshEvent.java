package com.selsavex.zixun;

/**
 * Asks the service list to reload.
 */
public class ServiceRefreshEvent {
}
