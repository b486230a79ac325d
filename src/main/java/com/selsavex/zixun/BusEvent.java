package com.selsavex.zixun;

/** An event of the app's bus that screens subscribe to by type. */
public class BusEvent {
}
