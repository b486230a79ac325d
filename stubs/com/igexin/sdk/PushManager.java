package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK's PushManager (push messages through Getui's server): it keeps
 * the settings it is given and has no client id, as nothing registers with a server here.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private boolean pushOn = true;

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * Does nothing; the SDK starts its push service here.
     */
    public void initialize(Context context) {
    }

    /** The id Getui gave this device; null, as there is no registration here. */
    public String getClientid(Context context) {
        return null;
    }

    /**
     * Ignores the hours and returns true; the SDK applies them.
     */
    public boolean setSilentTime(Context context, int beginHour, int duration) {
        return true;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    /**
     * Would report a message's handling to Getui's server; there is none here, so nothing is sent.
     * The receipt is taken (true) when it names the message's task and id, as the SDK checks.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return taskId != null && messageId != null;
    }
}
