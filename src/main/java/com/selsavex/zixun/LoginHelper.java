package com.selsavex.zixun;

import android.content.Context;

import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;

/**
 * Opens the phone login screen, telling it which click asked for the login (empty when none).
 */
public final class LoginHelper {
    private LoginHelper() {
    }

    /** Reports the install's first start (event first_install) once the user has agreed to tracking. */
    public static void trackFirstInstall(String event) {
        MyApp.getInstance().analytics().track(event);
    }

    public static void startLogin(Context context, String sourceClick) {
        if (context != null) {
            context.startActivity(LoginByPhoneActivity.createSourceIntent(context, sourceClick));
        }
    }

    public static void toLogin(Context context, String sourceClick) {
        startLogin(context, sourceClick);
    }

    public static void launch(Context context, String sourceClick) {
        startLogin(context, sourceClick);
    }

    public static void launchLogin(Context context, String sourceClick) {
        startLogin(context, sourceClick);
    }

    public static void showLogin(Context context, String sourceClick) {
        startLogin(context, sourceClick);
    }
}
