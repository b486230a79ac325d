/*
 * Static entry points for links coming from web pages. handleZixunUrl finds the NativeCallback
 * near a fragment and hands the link to the urlaction UrlRouter. route checks a link with the
 * ui.router UrlRouter and opens it there.
 */
package com.selsavex.zixun.scheme;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.urlaction.NativeCallback;

/**
 * Sends a web page's link to the app: its "zixun://" actions to the native host of the page, its
 * in-app routes ("zxtt://") to the screens they name.
 */
public final class SchemeDispatcher {
    private SchemeDispatcher() {
    }

    /** An app action link; the fragment, or else its activity, takes it when it is a NativeCallback. */
    public static boolean handleZixunUrl(String url, Fragment fragment) {
        NativeCallback callback = null;
        // The fragment itself is chosen before its activity. If neither is a NativeCallback,
        // callback stays null and is passed on as null.
        if (fragment instanceof NativeCallback) {
            callback = (NativeCallback) fragment;
        } else if (fragment != null && fragment.getActivity() instanceof NativeCallback) {
            callback = (NativeCallback) fragment.getActivity();
        }
        return com.selsavex.zixun.urlaction.UrlRouter.route(url, callback);
    }

    /** Opens an in-app route; false for any other link. */
    public static boolean route(Context context, String url) {
        // A null context, an empty string and a link that isNotInternalRoute rejects all return
        // false without opening anything.
        if (context == null || TextUtils.isEmpty(url) || UrlRouter.isNotInternalRoute(Uri.parse(url))) {
            return false;
        }
        UrlRouter.openUrl(context, url);
        return true;
    }
}
