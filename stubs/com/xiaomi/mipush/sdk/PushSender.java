package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

import com.xiaomi.push.ActionType;
import com.xiaomi.push.NotificationMessage;

/** Stand-in for the Xiaomi push SDK (push needs Xiaomi's service): sending to the push service; without the service a message is only logged. */
public class PushSender {
    private static PushSender instance;

    public static synchronized PushSender getInstance(Context context) {
        if (instance == null) {
            instance = new PushSender();
        }
        return instance;
    }

    public void send(NotificationMessage message, ActionType type, boolean encrypt, Object metaInfo) {
        Log.d("MiPush", type + " " + message.type + " " + message.extra);
    }
}
