package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for the Huawei HMS Push Kit's service base class (device/server push SDK, not on Maven Central): no push service calls it here. */
public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) { }

    public void onMessageSent(String msgId) { }

    public void onDeletedMessages() { }

    public void onSendError(String msgId, Exception e) { }

    public void onNewToken(String token) { }
}
