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

    public static void openForResult(Context context, UrlRouter.UrlOpener opener, String url, int requestCode, Fragment fragment) {
        UrlRouter.openUrl(context, opener, url, requestCode, fragment);
    }
}
