package com.selsavex.zixun;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.selsavex.zixun.reactnative.RNRouterActivity;
import com.selsavex.zixun.ui.router.UrlRouter;

import org.json.JSONObject;

import java.net.URLDecoder;

/**
 * The screens' one entry for following a link: web addresses open in the web page, zxtt://open
 * routes open the native page they name (through {@link UrlRouter}), zxtt://open/react routes
 * open the React Native screen they name.
 */
public class Router {

    private static final String HOME = "zxtt://open/native?params={\"url\":\"home_page\"}";
    private static final String FORUM = "zxtt://open/native?params={\"url\":\"home_page\",\"data\":{\"open_tab_key\":\"tab_luntan\"}}";
    private static final String TASK_CENTER = "zxtt://open/native?params={\"url\":\"task_center\"}";

    public static void open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(decode(url));
        if ("zxtt".equalsIgnoreCase(uri.getScheme()) && "/react".equalsIgnoreCase(uri.getPath())) {
            try {
                JSONObject params = new JSONObject(uri.getQueryParameter("params"));
                context.startActivity(RNRouterActivity.createIntentWithData(context,
                        params.getString("url"), params.optString("data")));
            } catch (Exception e) {
                Logger.error("Router", "bad react route " + url, e);
            }
            return;
        }
        UrlRouter.openUrl(context, url);
    }

    /** Links may come URL-encoded, as {@link UrlRouter} also takes them. */
    private static String decode(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }

    public static void openUrl(Context context, String url) {
        open(context, url);
    }

    public static void openLink(Context context, String url) {
        open(context, url);
    }

    public static void openWebLink(Context context, String url) {
        open(context, url);
    }

    public static void route(Context context, String url) {
        open(context, url);
    }

    public static void navigate(Context context, String url) {
        open(context, url);
    }

    public static void navigate(Context context) {
        openHome(context);
    }

    public static void openHome(Context context) {
        open(context, HOME);
    }

    public static void goToHome(Context context) {
        openHome(context);
    }

    public static void openDefault(Context context) {
        openHome(context);
    }

    public static void openForumPage(Context context) {
        open(context, FORUM);
    }

    public static void openPostList(Context context) {
        openForumPage(context);
    }

    public static void openEarnCoin(Context context) {
        open(context, TASK_CENTER);
    }
}
