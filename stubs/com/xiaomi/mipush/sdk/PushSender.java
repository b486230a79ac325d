package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.push.ActionType;
import com.xiaomi.push.NotificationMessage;

/** Stand-in for the Xiaomi MiPush SDK's sender (device/server push SDK, not on Maven Central): there is no push service to send to. */
public class PushSender {
    private static PushSender instance;

    private PushSender(Context context) {
    }

    public static synchronized PushSender getInstance(Context context) {
        if (instance == null) {
            instance = new PushSender(context);
        }
        return instance;
    }

    public void send(NotificationMessage message, ActionType type, boolean encrypt, Object target) {
    }
}
