/*
 * Keeps one app-wide wrapper around LocalBroadcastManager, so any screen can register receivers
 * and send intents that stay inside the app. The first getInstance call builds it from that
 * caller's application context. The contexts passed on later calls are ignored, and no activity is
 * held.
 */
package com.selsavex.zixun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Broadcasts within the app, through LocalBroadcastManager. */
public final class LocalBroadcast {

    private static LocalBroadcast sInstance;

    private final LocalBroadcastManager mManager;

    private LocalBroadcast(Context context) {
        mManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    /**
     * It is synchronized so that two threads racing on the first call still share one instance.
     */
    public static synchronized LocalBroadcast getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocalBroadcast(context);
        }
        return sInstance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        return mManager.sendBroadcast(intent);
    }
}
