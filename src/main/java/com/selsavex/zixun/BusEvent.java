package com.selsavex.zixun;

/**
 * Asks the screens that show the user's data to reload it.
 */
public class BusEvent {
}
