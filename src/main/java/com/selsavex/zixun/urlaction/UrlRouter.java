/*
 * Decides whether a link is the app's own by its scheme alone, then maps the link's last path
 * segment to a NativeCallback method. The host part is never checked, so any zixun-scheme link
 * with a known last segment runs its action.
 */
package com.selsavex.zixun.urlaction;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Routes the app's own "zixun://zixun_app/ACTION" links of a web page to its native host:
 * logout, upload, login, back and collects.
 */
public final class UrlRouter {
    public static final String SCHEME = "zixun";

    private UrlRouter() {
    }

    public static boolean isZixunUrl(String url) {
        return !TextUtils.isEmpty(url) && SCHEME.equalsIgnoreCase(Uri.parse(url).getScheme());
    }

    /** True when the link was one of the app's own, whether or not its action did anything. */
    public static boolean route(String url, NativeCallback callback) {
        if (!isZixunUrl(url)) {
            return false;
        }
        if (callback == null) {
            return true;
        }
        String action = Uri.parse(url).getLastPathSegment();
        if (action == null) {
            return true;
        }
        // Names match case-sensitively; back and goBack both go back, and an unknown name does
        // nothing but still returns true.
        switch (action) {
            case "logout":
                callback.logout();
                break;
            case "upload":
                callback.upload();
                break;
            case "login":
                callback.login();
                break;
            case "back":
            case "goBack":
                callback.goBack();
                break;
            case "collects":
                callback.collects();
                break;
            default:
                break;
        }
        return true;
    }
}
