/*
 * Tracks connectivity for the whole app. The first non-null setActivity registers one receiver on
 * the application context, and every connectivity broadcast after that becomes a single
 * connected-or-not flag for NetStateMonitor. The last activity passed in is held weakly for
 * getActivity.
 */
package com.selsavex.zixun.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selsavex.core.utils.NetStateMonitor;

import java.lang.ref.WeakReference;

/**
 * Follows the device's connection and hands each change to {@link NetStateMonitor}. The screen in
 * front registers it (once, on the application context) through {@link #setActivity}.
 */
public class ConnectionChangedReceiver extends BroadcastReceiver {

    /**
     * The single registered receiver. It is only set while still null, so later setActivity calls
     * register nothing more.
     */
    private static ConnectionChangedReceiver registered;
    /**
     * Held weakly so a screen that has gone can still be collected; getActivity then returns null.
     */
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void setActivity(Activity activity) {
        current = new WeakReference<>(activity);
        // Registering on the application context keeps the receiver alive beyond this activity.
        // Passing null only clears current.
        if (activity != null && registered == null) {
            registered = new ConnectionChangedReceiver();
            activity.getApplicationContext().registerReceiver(registered,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static Activity getActivity() {
        return current.get();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager and no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        NetStateMonitor.getInstance().onNetStateChanged(info != null && info.isConnected());
    }
}
