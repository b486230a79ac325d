package com.selsavex.zixun;

/**
 * Posted on the event bus when an action needs a signed-in user: the listening screen opens the
 * sign-in page.
 */
public class LoginRequestEvent {
}
