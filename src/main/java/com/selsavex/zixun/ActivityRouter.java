/*
 * Static entry points for opening screens. The URL forms delegate to UrlRouter, and route and the
 * two-argument open take the same path. The class forms build an explicit intent. openForResult
 * passes the opener, request code and fragment straight to UrlRouter.
 */
package com.selsavex.zixun;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.selsavex.zixun.ui.router.UrlRouter;

/**
 * Opens a link in the app: an H5 page in the web screen, an in-app route ("zxtt://") on its screen
 * (see {@link UrlRouter}); a request code asks the opened screen for a result.
 */
public final class ActivityRouter {
    private ActivityRouter() {
    }

    public static void open(Context context, String url) {
        UrlRouter.openUrl(context, url);
    }

    /** Starts the activity (or, for a service class, the service) with the extras; from a non-activity context in a new task. */
    public static void open(Context context, Class<?> target, android.os.Bundle extras) {
        android.content.Intent intent = new android.content.Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A Service subclass is started rather than launched, and the method returns, so the task
        // flag below never applies to services.
        if (android.app.Service.class.isAssignableFrom(target)) {
            context.startService(intent);
            return;
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; an Activity context opens the screen in its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> target, android.os.Bundle extras) {
        open(context, target, extras);
    }

    /** Opens an in-app route or web link (the same as open). */
    public static void route(Context context, String url) {
        open(context, url);
    }

    public static void openForResult(Context context, UrlRouter.UrlOpener opener, String url, int requestCode, Fragment fragment) {
        UrlRouter.openUrl(context, opener, url, requestCode, fragment);
    }
}
