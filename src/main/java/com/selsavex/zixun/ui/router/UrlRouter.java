/*
 * Turns a URL string into a RouteAction and runs it. openUrl first normalises the string: it
 * decodes a fully encoded address and turns a leading-slash path into an absolute http address. It
 * then tries the web test and the internal-route test, in that order. An http or https address
 * with a host opens a web page, while a zxtt address is dispatched by its host and path to a
 * callback, a native screen or an in-app web page. The four static sets are filled once and only
 * read afterwards.
 */
package com.selsavex.zixun.ui.router;

import android.content.Context;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.zixun.ui.router.action.CallbackAction;
import com.selsavex.zixun.ui.router.action.WebPageAction;
import com.selsavex.zixun.ui.router.intent.NativeActivityAction;
import com.selsavex.zixun.ui.router.intent.WebIntentAction;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;

public class UrlRouter {

    /**
     * Lookup sets compared against lower-cased URI parts, so scheme, host and path match
     * case-insensitively.
     */
    private static Set<String> httpSchemes = new HashSet<String>();
    private static Set<String> internalSchemes = new HashSet<String>();
    private static Set<String> internalHosts = new HashSet<String>();
    private static Set<String> internalPaths = new HashSet<String>();

    static {
        internalSchemes.add("zxtt");
        httpSchemes.add("http");
        httpSchemes.add("https");
        internalHosts.add("alert");
        internalHosts.add("open");
        internalPaths.add("/webview");
        internalPaths.add("/native");
        internalPaths.add("/comment");
    }

    /**
     * use default {@link UrlOpener}
     */
    public static void openUrl(Context ctx, String url) {
        // Passes no opener and no fragment; with a requestCode of -1, Android starts the screen
        // without delivering a result back.
        openUrl(ctx, null, url, -1, null);
    }

    public static void openUrl(Context context, UrlOpener opener, String url, int requestCode, Fragment fragment) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 只对整体编码过的地址解码，已有 scheme 或以 / 开头的地址保持原样
        if (TextUtils.isEmpty(Uri.parse(url).getScheme()) && !url.startsWith("/")) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalArgumentException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        Uri uri = Uri.parse(url);

        // 适配以 / 开头的相对地址跳转处理
        if (TextUtils.isEmpty(uri.getScheme()) && TextUtils.isEmpty(uri.getHost())) {
            // Reached only when both scheme and host are empty; for example, /a/b becomes the
            // fixed http base plus /a/b, which then passes the web test below.
            uri = Uri.parse("http://m.portal.example" + url);
        }

        RouteAction action = null;

        if (!isNotWebUrl(uri)) {// 跳转到h5页面
            action = createWebPageAction(context, opener, uri, requestCode, fragment);
        } else if (!isNotInternalRoute(uri)) {// 跳转到app内部页面
            try {
                // Any exception is swallowed here, including the NullPointerException that
                // ActivityAction throws when params lacks url, so a bad internal link silently
                // opens nothing.
                action = createAction(context, opener, uri, requestCode, fragment);
            } catch (Exception e) {

            }
        }

        if (action != null) {
            action.execute();
        }

    }

    /**
     * 判断是不是网络链接
     */
    public static boolean isNotWebUrl(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return !(!TextUtils.isEmpty(scheme) && httpSchemes.contains(scheme.toLowerCase()) && !TextUtils.isEmpty(host));
    }

    /**
     * 判断是否为zxtt://的app内部跳转url
     */
    public static boolean isNotInternalRoute(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();

        return !(!TextUtils.isEmpty(scheme) && internalSchemes.contains(scheme.toLowerCase()) && !TextUtils.isEmpty(host)
                && internalHosts.contains(host.toLowerCase()) && (TextUtils.isEmpty(path) || internalPaths.contains(path.toLowerCase())));
    }

    private static RouteAction createAction(Context context, UrlOpener opener, Uri uri, int requestCode, Fragment fragment) throws JSONException {
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        // Relies on the host having passed isNotInternalRoute: a means alert and o means open; any
        // other first letter yields null.
        switch (host.toLowerCase().charAt(0)) {
            case 'a':
                return createCallbackAction(context, opener, uri, requestCode, fragment);
            case 'o':
                return createNativeAction(context, uri, requestCode, fragment);
        }

        return null;
    }

    private static RouteAction createCallbackAction(Context context, UrlOpener opener, Uri uri, int requestCode, Fragment fragment) {
        String p = uri.getPath();

        if (RouterUtils.isEmpty(p)) {
            return null;
        }

        // Index 1 skips the leading slash, so /comment gives c.
        if (p.toLowerCase().charAt(1) != 'c') {
            return null;
        }

        return new CallbackAction(uri, opener, context, requestCode, fragment);
    }

    private static RouteAction createWebPageAction(Context context, UrlOpener opener, Uri uri, int requestCode, Fragment fragment) {

        return new WebPageAction(context, opener, uri, requestCode, fragment);
    }

    private static RouteAction createNativeAction(Context context, Uri uri, int requestCode, Fragment fragment) throws JSONException {
        String p = uri.getPath();

        if (RouterUtils.isEmpty(p)) {
            return null;
        }

        // /native selects a named native screen and /webview a web page taken from params; both
        // constructors throw when params has no url.
        switch (p.toLowerCase().charAt(1)) {
            case 'n':
                return new NativeActivityAction(context, uri, requestCode, fragment);
            case 'w':
                return new WebIntentAction(context, uri, requestCode, fragment);
        }

        return null;
    }

    public static interface ResultCallback {
        public void onResult(String data);
    }

    /**
     * When supplied, this replaces WebPageAction's own launch of http addresses; zxtt routes never
     * use it.
     */
    public static interface UrlOpener {
        public void open(Context context, String url, int requestCode, Fragment fragment);
    }

}
