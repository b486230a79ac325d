/*
 * Starts RNRouterDialogActivity on the fixed guide route with the given data, sending an empty
 * string in place of null.
 */
package com.selsavex.zixun;

import android.app.Activity;

import com.selsavex.zixun.reactnative.RNRouterDialogActivity;

/**
 * Opens the first-run guide for a user who is not logged in: the React Native guide route, shown
 * over the home screen like its other pop-up routes.
 */
public class GuideLauncher {

    public static final String ROUTE_NAME = "home_guide";

    public static void launch(Activity activity, String data) {
        activity.startActivity(RNRouterDialogActivity.createIntent(activity, ROUTE_NAME, data == null ? "" : data, true));
    }
}
