/*
 * Routes a URL string to an Intent. parseUri gives the parsed Uri to each registered IUriHandler
 * in registration order and returns the first handed result. If no handler claims it, remote
 * blacklist and whitelist rules plus HTMLConst.HOST.INNER_HOST choose a system view intent, the
 * in-app browser, the map, or the payment browser. handUri wraps parseUri, adds extras and a
 * PendingIntent to the returned intent, and starts it. Handlers may start screens themselves and
 * return no intent, and the parsed rule lists and match results sit in static caches shared by all
 * callers.
 */
package com.quavavo.o2o.controller;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quavavo.o2o.common.Constants;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.remoteconfig.RemoteConfigManager;
import com.quavavo.o2o.controller.IUriHandler.IUHResult;
import com.quavavo.o2o.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App URL / URI 处理工具类
 */
public class HandleUtil {
    public static String TAG = "HU";

    /**
     * The order here is the dispatch priority, since parseUri stops at the first handler that
     * reports handed.
     */
    private static ArrayList<IUriHandler> uriHandlers = new ArrayList<IUriHandler>();
    /**
     * Maps a raw config JSON string to its parsed list of regex rules, so each distinct config is
     * parsed once.
     */
    private static Map<String, List<String>> netRule = new HashMap<>(2);

    /**
     * Duplicates are rejected by class as well as by instance, so at most one handler of each
     * class is registered.
     */
    public static void addUrlHandler(IUriHandler handler) {
        if (!uriHandlers.contains(handler)) {
            for (IUriHandler h : uriHandlers) {
                if (handler.getClass().equals(h.getClass())) {
                    return;
                }
            }

            uriHandlers.add(handler);
        }
    }

    /**
     * Caches whether a host, or host plus path, matched the rules, keyed by that string alone.
     */
    private static LruCache<String, Boolean> cacheRuleResult = new LruCache<String, Boolean>(50) {
        @Override
        protected int sizeOf(String key, Boolean value) {
            // Every entry counts as 1, so the capacity of 50 means 50 entries.
            return 1;
        }

        @Override
        protected void entryRemoved(boolean evicted, String key, Boolean oldValue, Boolean newValue) {

        }
    };

    static {
        // Registration order matters: QUAVAVOHostHandler must see the com.quavavo.o2o host before
        // NativeHandler, which would reject that host as unknown.
        addUrlHandler(new QUAVAVOHostHandler());
        addUrlHandler(new NativeHandler());
        addUrlHandler(new GalleryHandler());
    }

    public static boolean handUri(Context context, String url) {
        return handUri(context, url, null);
    }

    public static boolean handUri(Context context, String url, Bundle extras) {
        return handUri(context, url, extras, null);
    }

    /**
     * @return 是否已经处理 已经处理并不意味着处理成功
     */
    public static boolean handUri(Context context, String url, Bundle extras, PendingIntent pdgIntent) {
        // Extras are not passed to the handlers on this path; they are merged into the returned
        // intent below instead.
        IUHResult out = parseUri(context, url, null);

        if (out == null || !out.handed) {
            return false;
        }

        // A handled result with no intent means the handler already acted itself, such as starting
        // a screen or showing a popup, so this method only reports true.
        if (out.intent != null) {
            if (pdgIntent != null) {
                out.intent.putExtra("target_intent", pdgIntent);
            }
            if (extras != null) {
                out.intent.putExtras(extras);
            }
            if (!(context instanceof Activity)) {
                out.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(out.intent);
        }

        return true;
    }

    public static IUHResult parseUri(Context context, String url, Bundle extras) {
        return parseUri(context, url, extras, null);
    }

    /**
     * The optional lastUrl is the page seen before this URL, and it steers where the order list
     * opens after payment.
     */
    public static IUHResult parseUri(Context context, String url, Bundle extras, String lastUrl) {
        long start = SystemClock.currentThreadTimeMillis();
        IUHResult out;

        try {

            if (context == null || TextUtils.isEmpty(url)) {
                out = new IUHResult();
                out.handed = false;
            } else {


                Uri uri = Uri.parse(url);
                // The first handler whose result is non-null and handed wins, and the rest are not
                // called.
                for (IUriHandler handler : uriHandlers) {

                    IUHResult uhResult = handler.handUrl(context, uri, extras);
                    if (uhResult != null && uhResult.handed) {
                        out = uhResult;
                        return out;
                    }

                }

                out = new IUHResult();

                String host = uri.getHost();
                String path = uri.getPath();
                // The rule checks need both a host and a path; a URL with a host but no path goes
                // straight to the simple browser below.
                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(path)) {
                    // 首先判断host + path是否在黑名单上。

                    if (chechBlacklist(host + path)) {

                        // A blacklisted host plus path gets an implicit ACTION_VIEW intent
                        // carrying the URI, left for the system to resolve instead of any in-app
                        // browser.
                        Bundle bundle = new Bundle();
                        bundle.putString("quavavo_webview_url", url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        intent.putExtras(bundle);
                        out = new IUHResult();
                        out.intent = intent;
                        out.handed = true;
                        return out;
                    }

                    // Internal or whitelisted hosts open in-app. For whitelisted hosts,
                    // checkWhitelist matches the host alone, without the path.
                    if (HTMLConst.HOST.INNER_HOST.contains(host) || checkWhitelist(host)) {
                        Intent intent = new Intent();
                        out.intent = intent;
                        out.handed = true;

                        // A non-empty location query parameter overrides everything else and opens
                        // the map with that value.
                        if (!TextUtils.isEmpty(uri.getQueryParameter("location"))) {
                            Intent latLngIntent = new Intent();
                            latLngIntent.setAction("com.quavavo.o2o.action.map");
                            latLngIntent.putExtra("wapLocation", uri.getQueryParameter("location"));
                            out.intent = latLngIntent;
                        } else {
                            // 下单
                            if (path.contains("member/order_pay") || url.contains("cashier") ||
                                    path.contains("member/retail/order_pay")) {
                                // Payment pages open in the payment browser, and a PendingIntent
                                // for the order list rides along as target_intent.
                                intent.setAction("com.quavavo.o2o.action.aio_web_browser");

                                intent.putExtra("quavavo_webview_url", url);

                                Intent targetIntent = new Intent("com.quavavo.o2o.action.webbrower");
                                targetIntent.putExtra("quavavo_title", "我的订单");
                                // A previous URL that is neither a confirm nor a createOrder page
                                // is reused as the order page and kept in
                                // WXPayEntryActivity.orderUrl. Otherwise the default list is
                                // chosen: a createOrder previous URL whose path has retail sets
                                // isNewOrder true, which picks /member/retail/order/ over
                                // /member/myorder/.
                                if (!TextUtils.isEmpty(lastUrl) && !lastUrl.contains("confirm") && !lastUrl.contains("createOrder")) {
                                    targetIntent.putExtra("quavavo_webview_url", (lastUrl));
                                    WXPayEntryActivity.orderUrl = lastUrl;
                                } else {
                                    if (!(TextUtils.isEmpty(lastUrl)) && lastUrl.contains("createOrder")) {
                                        Uri tempUri = Uri.parse(lastUrl);
                                        if (tempUri.getPath().contains("retail")) {
                                            Constants.ORDER.isNewOrder = true;
                                        } else {
                                            Constants.ORDER.isNewOrder = false;
                                        }
                                    }
                                    targetIntent.putExtra("quavavo_webview_url", ("http://h5.m.selsavex.com" +
                                            (Constants.ORDER.isNewOrder ? "/member/retail/order/" : "/member/myorder/")));
                                }
                                targetIntent.putExtra("TYPE", 0);
                                // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing
                                // PendingIntent has its extras replaced, so the latest call's
                                // order URL wins.
                                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                intent.putExtra("target_intent", pendingIntent);
                            } else {
                                intent.setAction("com.quavavo.o2o.action.webbrower");
                                intent.putExtra("quavavo_webview_url", url);
                            }

                        }
                    } else {
                        // 开启自己的浏览器。
                        setSimpleWebViewIntent(url, out);
                    }
                } else if (!TextUtils.isEmpty(host)) {
                    setSimpleWebViewIntent(url, out);
                } else {
                    // No host at all, as with a bare path, is reported unhandled.
                    out.handed = false;
                }

                return out;
            }
        } finally {
                // Logs the elapsed thread CPU time in milliseconds, on every exit path including
                // the early returns.
                Log.d(TAG, "Parse URL:" + (SystemClock.currentThreadTimeMillis() - start));
        }

        // Reached only when the context is null or the URL is empty, carrying the unhandled
        // result.
        return out;
    }

    private static void setSimpleWebViewIntent(String url, IUHResult out) {
        Intent intent = new Intent();
        intent.setAction("com.quavavo.o2o.action.app.web_browser");
        intent.putExtra("quavavo_webview_url", url);
        out.intent = intent;
        out.handed = true;
    }

    /**
     * A cache hit returns at once. Otherwise the rule list for this exact config string is fetched
     * or parsed, the input is tested against each rule, and the outcome is cached.
     */
    private static boolean checkRule(String host, String config) {
        Boolean result = cacheRuleResult.get(host);
        if (result == null) {
            result = false;
            List<String> rules = netRule.get(config);
            if (rules == null) {
                // Double-checked locking on netRule keeps two threads from parsing the same config
                // at once.
                synchronized (netRule) {
                    rules = netRule.get(config);
                    if (rules == null) {
                        // A config string not seen before means the remote rules changed, so
                        // cached results from older rules are cleared.
                        cacheRuleResult.evictAll();
                        rules = new ArrayList<>(3);
                        JSONArray array = JSON.parseArray(config);
                        int size = array.size();
                        for (int i = 0; i < size; i++) {
                            // Each array element is turned into a string, and empty strings are
                            // dropped so they never act as rules.
                            String rule = String.valueOf(array.get(i));

                            if (!TextUtils.isEmpty(rule)) {
                                rules.add(rule);
                            }
                        }

                        netRule.put(config, rules);
                    }
                }

            }

            for (String mRule : rules) {
                // String.matches needs the whole input to match, so a rule must cover the full
                // host, or host plus path, and not just a part of it.
                if (host.matches(mRule)) {
                    result = true;
                    break;
                }
            }

            cacheRuleResult.put(host, result);
        }

        return result;
    }

    /**
     * Rules come from the remote allowhost config; an empty config or an empty host always gives
     * false.
     */
    public static boolean checkWhitelist(String host) {
        boolean out = false;

        String config = RemoteConfigManager.getConfig("allowhost");
        if (!TextUtils.isEmpty(config) && !TextUtils.isEmpty(host)) {
            out = checkRule(host, config);
        }


        return out;
    }


    /**
     * Tested on host plus path against the remote disallowhost config, and false when either is
     * empty.
     */
    public static boolean chechBlacklist(String hostPath) {
        boolean out = false;

        String config = RemoteConfigManager.getConfig("disallowhost");
        if (!TextUtils.isEmpty(config) && !TextUtils.isEmpty(hostPath)) {
            out = checkRule(hostPath, config);
        }

        return out;
    }
}
