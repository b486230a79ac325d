/*
 * The store intent is tried first; only when no app can handle it is the store's web page opened
 * instead, both started as new tasks.
 */
package com.selsavex.zixun;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Takes the user to the new version: the app's page in the device's app store, else its page on
 * the web.
 */
public final class AppUpdateUtils {

    private AppUpdateUtils() {
    }

    public static void startUpdate(Context context) {
        // A null context opens nothing.
        if (context == null) {
            return;
        }
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets this start from a context that is not an activity, such as the
        // application.
        market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(market);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(web);
        }
    }
}
