package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for the Getui (igexin) push SDK's push service (device/server push SDK, not on Maven Central): a service that does nothing here. */
public class PushService extends Service {
    /** The context the service runs in, once it has been created. */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
