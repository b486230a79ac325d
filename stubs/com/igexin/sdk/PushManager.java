package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui (igexin) push SDK (device/server push SDK, not on Maven Central). It keeps the on/off and silent
 * time settings; with no push service there is no client id (null) and no feedback is sent.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private boolean pushOn = true;
    private int silentStartHour;
    private int silentDuration;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public String getClientid(Context context) {
        return null;
    }

    public boolean setSilentTime(Context context, int beginHour, int duration) {
        silentStartHour = beginHour;
        silentDuration = duration;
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

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
