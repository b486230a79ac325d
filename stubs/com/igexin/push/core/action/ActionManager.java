package com.igexin.push.core.action;

/** Stand-in for the Getui push SDK (push needs its service): listeners of the connection's events. */
public class ActionManager {
    private static final ActionManager INSTANCE = new ActionManager();

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    public void onHeartbeat() {
    }
}
