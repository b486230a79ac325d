/*
 * resolve asks the registered handlers in registration order and stops at the first that claims
 * the link, falling back to HandleUtil.parseUri; open resolves the link, then starts the intent.
 * The handler list is static and copy-on-write, so handlers can be registered or removed from any
 * thread, and a walk in progress sees the list as it was when the walk began.
 */
package com.quavavo.o2o.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.controller.IUriHandler;
import com.quavavo.o2o.router.route.RouteResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens the app's links: the handlers registered here first, then the app's own rules
 * (HandleUtil: native quavavo:// links, the app's hosts, the gallery).
 */
public class UrlRouter {
    private static final String H5_HOST = "http://h5.m.selsavex.com/";
    private static final List<UrlHandler> handlers = new CopyOnWriteArrayList<>();

    public static void register(UrlHandler handler) {
        // Duplicates (by equals) are skipped, so a handler registered twice is still asked only
        // once.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregister(UrlHandler handler) {
        handlers.remove(handler);
    }

    /** Where the link leads, without going there. */
    public static RouteResult resolve(Context context, String url, Bundle extras) {
        RouteResult result = new RouteResult();
        // A null context, or a null or empty url, gives a result with isSuccess false and no
        // intent.
        if (context == null || TextUtils.isEmpty(url)) {
            return result;
        }
        Uri uri = Uri.parse(url);
        for (UrlHandler handler : handlers) {
            UrlHandler.Result r = handler.handUrl(context, uri, extras);
            if (r != null && r.handled) {
                result.isSuccess = true;
                result.intent = r.intent;
                return result;
            }
        }
        IUriHandler.IUHResult out = HandleUtil.parseUri(context, url, extras);
        if (out != null && out.handed) {
            result.isSuccess = true;
            result.intent = out.intent;
            // Extras are added only on the fallback path; a registered handler's intent is
            // returned just as the handler built it.
            if (result.intent != null && extras != null) {
                result.intent.putExtras(extras);
            }
        }
        return result;
    }

    /** The full address of a path of the app's H5 pages (an address given whole is kept). */
    public static String buildUrl(String path) {
        // null and full http/https addresses come back unchanged; anything else, e.g. a relative
        // path, is appended to what Backend.url returns for the H5 host.
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return backend.Backend.url(H5_HOST) + path;
    }

    public static boolean open(Context context, String url) {
        return open(context, url, null);
    }

    /** Goes where the link leads; false when no handler or rule took it. */
    public static boolean open(Context context, String url, Bundle extras) {
        RouteResult result = resolve(context, url, extras);
        if (!result.isSuccess) {
            return false;
        }
        Intent intent = result.intent;
        if (intent != null) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // A link handled in place (no intent) still counts as opened.
        return true;
    }
}
