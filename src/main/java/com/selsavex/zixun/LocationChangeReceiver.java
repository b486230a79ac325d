/*
 * A base receiver for city changes: onReceive filters on the action and hands the city extra to
 * the subclass's onLocationChanged.
 */
package com.selsavex.zixun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Told when the user's city changes (ACTION_LOCATION_CHANGED, with the city in EXTRA_CITY). */
public abstract class LocationChangeReceiver extends BroadcastReceiver {

    public static final String ACTION_LOCATION_CHANGED = "com.selsavex.zixun.action.LOCATION_CHANGED";
    public static final String EXTRA_CITY = "intent.extra.CITY";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_LOCATION_CHANGED.equals(intent.getAction())) {
            // When the intent carries no city extra, the subclass receives null.
            onLocationChanged(intent.getStringExtra(EXTRA_CITY));
        }
    }

    public abstract void onLocationChanged(String city);
}
