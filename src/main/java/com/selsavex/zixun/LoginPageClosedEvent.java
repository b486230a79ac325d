package com.selsavex.zixun;

/**
 * The phone login page closed, logged in or not.
 */
public class LoginPageClosedEvent {
}
