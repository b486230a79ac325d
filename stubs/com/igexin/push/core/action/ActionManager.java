package com.igexin.push.core.action;

/** Stand-in for the Getui (igexin) push SDK's action dispatcher (device/server push SDK, not on Maven Central): nothing listens here. */
public class ActionManager {
    private static final ActionManager INSTANCE = new ActionManager();

    public static ActionManager getInstance() { return INSTANCE; }

    public void onHeartbeat() {
    }
}
