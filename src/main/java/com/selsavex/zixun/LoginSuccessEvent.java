package com.selsavex.zixun;

/**
 * Tells open pages that the user has logged in, so a page that asked for it reloads.
 */
public class LoginSuccessEvent extends BusEvent {
}
