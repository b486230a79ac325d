/*
 * isThirdParty reads the link's scheme and returns true for any scheme outside the page's own
 * kinds. A null, empty or scheme-less link is not third-party. One handle method starts a view
 * intent in the given context; the other uses MyApp.getContext() and then tells a SchemeHandler.
 */
package com.selsavex.zixun;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Takes a page's link whose scheme belongs to another app (anything but http, https, file, about,
 * javascript and data) and hands it to that app.
 */
public final class ThirdPartyUrlHandler {
    private ThirdPartyUrlHandler() {
    }

    public static boolean isThirdParty(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        // The scheme is lower-cased first, so HTTPS or Tel are judged like their lower-case forms.
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "javascript":
            case "data":
                return false;
            default:
                return true;
        }
    }

    /** Opens a third-party link in the app that handles it; true when the link was one. */
    public static boolean handle(Context context, String url) {
        if (!isThirdParty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed whenever the context is not an activity, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(e.getMessage());
        }
        // True is returned whenever the link is third-party, even when no app could open it; that
        // failure is only logged.
        return true;
    }

    /**
     * Opens a third-party link in the app that handles it and tells the page's handler that the
     * link left for another app; true when the link was one.
     */
    public static boolean handle(String url, SchemeHandler handler) {
        if (!handle(MyApp.getContext(), url)) {
            return false;
        }
        if (handler != null) {
            handler.onSchemeHit();
        }
        return true;
    }
}
