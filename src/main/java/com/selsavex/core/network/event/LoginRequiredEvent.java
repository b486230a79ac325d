/*
 * A mutable event object whose only state is the handled flag; it starts false, so every listener
 * sees it unhandled until one sets it.
 */
package com.selsavex.core.network.event;

/**
 * Posted on the app's event bus when an action needs a signed-in user; the screen that hears it
 * leads to sign-in.
 */
public class LoginRequiredEvent {

    /** Set by the first screen that leads to sign-in, so the others let the event pass. */
    private boolean handled;

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
