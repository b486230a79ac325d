/*
 * getInstance asks the framework's ActivityThread, through reflection, for the current application
 * and remembers the last one found in a static field; getContext and the other helpers build on
 * it. If the lookup fails or returns null, the remembered one is used; if none was ever found, it
 * throws IllegalStateException.
 */
package com.selsavex.zixun;

import android.app.Application;
import android.content.Context;

/**
 * The application object as the process holds it, for code that has no Context of its own at
 * hand.
 */
public final class AppContext {

    private static Application sApplication;

    private AppContext() {
    }

    public static Application getInstance() {
        try {
            Application current = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (current != null) {
                sApplication = current;
            }
        } catch (ReflectiveOperationException e) {
            // kept: the application last seen
        }
        // Reached with null only when no lookup has succeeded in this process.
        if (sApplication == null) {
            throw new IllegalStateException("no application yet");
        }
        return sApplication;
    }

    /** Keeps the session the app was opened with (from a link, a push) for the requests. */
    public static void setSessionId(String sessionId) {
        SharedPrefManager.getInstance().putString(
                com.selsavex.zxpt.user.constant.SharedPreferenceKey.PREF_SESSION_ID, sessionId);
    }

    /** The tracker of page views and events. */
    public static Tracker getTracker() {
        return TrackManager2.getTracker();
    }

    public static Context getContext() {
        // The application context, which may be kept without holding on to an activity.
        return getInstance().getApplicationContext();
    }
}
