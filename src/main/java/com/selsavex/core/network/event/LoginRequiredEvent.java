package com.selsavex.core.network.event;

/**
 * Posted on the app's event bus when an action needs a signed-in user; the screen that hears it
 * leads to sign-in.
 */
public class LoginRequiredEvent {
}
