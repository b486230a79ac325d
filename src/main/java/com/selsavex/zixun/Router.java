package com.selsavex.zixun;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.ui.router.UrlRouter;

/**
 * Opens an address the app was handed: a web page in the app's browser, an app link (zxtt://) on
 * its screen. The names the screens use all go through UrlRouter.
 */
public final class Router {

    private Router() {
    }

    public static void open(Context context, String url) {
        UrlRouter.openUrl(context, url);
    }

    public static void openUrl(Context context, String url) {
        UrlRouter.openUrl(context, url);
    }

    public static void openLink(Context context, String url) {
        UrlRouter.openUrl(context, url);
    }

    public static void openWebLink(Context context, String url) {
        UrlRouter.openUrl(context, url);
    }

    public static void route(Context context, String url) {
        UrlRouter.openUrl(context, url);
    }

    public static void navigate(Context context, String url) {
        UrlRouter.openUrl(context, url);
    }

    public static void openHome(Context context) {
        context.startActivity(HomeActivity.newIntent(context));
    }

    /** The home screen on its forum tab. */
    public static void openForumPage(Context context) {
        Intent intent = HomeActivity.newIntent(context);
        intent.putExtra("open_params_key", "{\"open_tab_key\":\"tab_luntan\"}");
        context.startActivity(intent);
    }
}
