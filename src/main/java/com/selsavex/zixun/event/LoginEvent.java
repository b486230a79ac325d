package com.selsavex.zixun.event;

/**
 * Marker event with no data, posted on login.
 */
public class LoginEvent {

}
