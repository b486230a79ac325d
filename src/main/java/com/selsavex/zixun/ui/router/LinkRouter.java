/*
 * Static wrappers that pass a link straight to Router.open; open and openUrl behave the same.
 */
package com.selsavex.zixun.ui.router;

import android.content.Context;

import com.selsavex.zixun.Router;

/**
 * Opens the links of the home screen and the account lists through {@link Router}.
 */
public final class LinkRouter {

    /**
     * Only static methods are offered, so instances are not allowed.
     */
    private LinkRouter() {
    }

    public static void open(Context context, String link) {
        Router.open(context, link);
    }

    public static void openUrl(Context context, String link) {
        Router.open(context, link);
    }
}
