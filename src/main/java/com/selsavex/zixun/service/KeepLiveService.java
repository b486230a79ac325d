/*
 * Holds a static reference to itself while running so other code can reach it. onCreate sets it,
 * onDestroy clears it, and release stops the service.
 */
package com.selsavex.zixun.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app's process in the foreground's favour while a long task (upload, live room) runs;
 * the home screen releases it when the app closes.
 */
public class KeepLiveService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so a caller must check for null before calling
     * release.
     */
    private static KeepLiveService instance;

    /** The running service, or null when it is not running. */
    public static KeepLiveService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed,
        // calling this again with a null intent.
        return START_STICKY;
    }

    public void release() {
        // stopSelf leads to onDestroy, which clears instance.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
