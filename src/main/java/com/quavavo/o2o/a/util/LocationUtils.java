/*
 * Static checks the app makes about where and how the device is connected: whether a location
 * provider is on, whether a network is connected and whether that network is Wi-Fi. It also gives
 * the user's city as UserManager holds it.
 */
package com.quavavo.o2o.a.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selsavex.zixun.UserManager;

/**
 * Where the device is and how it is connected: location service on, network up, Wi-Fi, and the
 * city the app has for the user.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider counts as on; a missing location manager counts
        // as off.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Connected is checked first, so a Wi-Fi network that is still connecting reports false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The city the user has chosen or was located in. */
    public static String getCity(Context context) {
        return UserManager.getCity();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no connectivity manager or no active network, which both callers read
        // as no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
