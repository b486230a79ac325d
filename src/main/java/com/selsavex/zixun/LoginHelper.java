/*
 * Static entry points that open LoginByPhoneActivity with the click that led there. toLogin,
 * launch, launchLogin and showLogin all forward to startLogin, and openChatRoom adds a from extra.
 * A null context does nothing rather than start a screen.
 */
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
        // Goes through the application's analytics object, so it needs no context and can be
        // called from anywhere.
        MyApp.getInstance().analytics().track(event);
    }

    /**
     * The customer-service chat room for a user who is not logged in: opens the login screen, telling
     * it the chat room (from) asked, so the chat opens once the user has logged in.
     */
    public static void openChatRoom(Context context, String sourceClick, String from) {
        if (context != null) {
            // Builds the same intent as startLogin plus the from extra, so the login screen can
            // tell which screen sent the user there.
            context.startActivity(LoginByPhoneActivity.createSourceIntent(context, sourceClick).putExtra("from", from));
        }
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
