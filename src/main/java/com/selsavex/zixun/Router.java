/*
 * Every public method here ends in open, either with the caller's link or with one of the fixed
 * native routes held as constants. open checks for the chat-room marker first. It then tries to
 * read the link as a React Native route, decoding it once when it has no scheme, and hands
 * anything else, unchanged, to UrlRouter. Whether the chat opens, and how, depends on the login
 * state and on finding an activity to start it from.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.selsavex.zixun.reactnative.RNRouterActivity;
import com.selsavex.zixun.ui.router.UrlRouter;

import org.json.JSONObject;

import java.net.URLDecoder;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The screens' one entry for following a link: web addresses open in the web page, zxtt://open
 * routes open the native page they name (through {@link UrlRouter}), zxtt://open/react routes
 * open the React Native screen they name, and a link holding customer_service_chatroom opens the
 * customer-service chat.
 */
public class Router {

    /**
     * These are native routes for UrlRouter: their path is /native, not /react, so open passes
     * them straight through. FORUM opens the same home page as HOME but names the forum tab in its
     * data.
     */
    private static final String HOME = "zxtt://open/native?params={\"url\":\"home_page\"}";
    private static final String FORUM = "zxtt://open/native?params={\"url\":\"home_page\",\"data\":{\"open_tab_key\":\"tab_luntan\"}}";
    private static final String TASK_CENTER = "zxtt://open/native?params={\"url\":\"task_center\"}";
    private static final String CHAT_ROOM = "customer_service_chatroom";

    public static void open(Context context, String url) {
        // A null context or an empty link does nothing and logs nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The marker is matched anywhere in the link, in any scheme or parameter, before any
        // parsing, so such a link never reaches the React or UrlRouter branches.
        if (url.contains(CHAT_ROOM)) {
            openChatRoom(context);
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            uri = Uri.parse(decode(url));
        }
        if ("zxtt".equalsIgnoreCase(uri.getScheme()) && "/react".equalsIgnoreCase(uri.getPath())) {
            try {
                // params must be JSON with a "url" string, since getString throws without it;
                // "data" is optional and comes as "" when absent. A missing or malformed params
                // value also throws here.
                JSONObject params = new JSONObject(uri.getQueryParameter("params"));
                context.startActivity(RNRouterActivity.createIntentWithData(context,
                        params.getString("url"), params.optString("data")));
            } catch (Exception e) {
                // Any failure is logged and the link stops here; it does not fall through to
                // UrlRouter.
                Logger.error("Router", "bad react route " + url, e);
            }
            return;
        }
        // UrlRouter gets the link exactly as the caller gave it, not the decoded form.
        UrlRouter.openUrl(context, url);
    }

    /**
     * A signed-out user signs in first (the home opens the chat once the login tells it the chat
     * room asked); a signed-in user gets the chat over the screen showing.
     */
    private static void openChatRoom(Context context) {
        if (!UserManager.isLogin()) {
            LoginHelper.openChatRoom(context, "", CHAT_ROOM);
            return;
        }
        // An application context cannot host the chat, so the top of ActivityStack stands in for
        // it; with no activity there, the request is dropped.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            // The activity receives permission results only when it implements
            // EasyPermissions.PermissionCallbacks; otherwise null is passed.
            MoorImHelper.startChat(activity, activity instanceof EasyPermissions.PermissionCallbacks
                    ? (EasyPermissions.PermissionCallbacks) activity : null);
        }
    }

    /** Links may come URL-encoded, as {@link UrlRouter} also takes them. */
    private static String decode(String url) {
        try {
            // A malformed escape such as "%zz" makes decode throw, and the link is then used as it
            // came.
            return URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * openUrl, openLink, openWebLink, route and navigate(context, url) are the same call under
     * different names; each goes through open with no extra handling.
     */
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

    /**
     * Unlike navigate(context, url), the one-argument form always opens the home page.
     */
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
