package com.selsavex.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.selsavex.http.HttpClient;
import com.selsavex.http.RequestParams;
import com.selsavex.http.UrlPingClient;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds tracking pixel requests (one of several gif paths plus a query string) and sends them as
 * GET requests through the shared UrlPingClient.
 */
public class Tracker {

    private final static String PREFIX = "TJJ";
    private final static String PATH_EVENT = "t.gif";
    private final static String PATH_PAGE = "b.gif";
    private final static String PATH_KEY = "k.gif";
    private final static String PATH_CLICK = "c.gif";

    private final static String PARAM_ID = "id";
    private final static String PARAM_TIME = "time";
    private final static String PARAM_REQUEST_ID = "request_id";
    private final static String PARAM_OS = "os";
    private final static String PARAM_OS_VERSION = "os_version";
    private final static String PARAM_PHONE_BRAND = "phone_brand";
    private final static String PARAM_PHONE_MODEL = "phone_model";
    private final static String PARAM_PACKAGE = "package";
    private final static String PARAM_APP_VERSION = "app_version";
    private final static String PARAM_APP_CHANNEL = "app_channel";
    private final static String PARAM_USER_ID = "user_id";
    private final static String PARAM_CITY_TAG = "city_tag";
    private final static String PARAM_LH = "lh";
    private final static String PARAM_R0 = "r0";

    private final static String PARAM_EVENT = "event_name";
    private final static String PARAM_KEY_EVENT = "k_tjjj";
    private final static String PARAM_KEY_TITLE = "k_title";

    private final String protocol = "TJJ";
    private final String platform = "Android";
    private final int sdkVersion = Build.VERSION.SDK_INT;
    private final String phoneBrand = Build.BRAND;
    private final String phoneModel = Build.MODEL;

    private String appKey;
    private String appChannel;
    private String baseUrl;
    private String userId;
    private String packageName;
    private String versionName;
    private String cityTag = "other";
    private boolean debug;
    private final AtomicLong requestCounter = new AtomicLong(0);

    private HttpClient sender;

    private Tracker(Context context, String appKey, String baseUrl) {
        this.appKey = appKey;
        // Only one trailing slash is stripped, so that send does not build "base//path"; "x//"
        // becomes "x/".
        if (baseUrl.endsWith("/")) {
            this.baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        } else {
            this.baseUrl = baseUrl;
        }
        packageName = context.getPackageName();
        try {
            // If the package lookup fails, versionName stays null and is sent that way in the user
            // agent and the app_version parameter.
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        String agent = String.format(Locale.US, PREFIX + " 1.0 (%s/%d %s/%s);%s/%s;%s",
                platform, sdkVersion, phoneBrand, phoneModel, packageName, versionName, appKey);
        // This sets the user agent on UrlPingClient itself, so creating a second Tracker replaces
        // the agent for every sender.
        UrlPingClient.setUserAgent(agent);
        sender = UrlPingClient.getClient();
    }

    public static Tracker create(Context context, String appKey, String baseUrl) {
        return new Tracker(context, appKey, baseUrl);
    }

    public Tracker setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Tracker setAppChannel(String channel) {
        appChannel = channel;
        return this;
    }

    public void setCityTag(String cityTag) {
        this.cityTag = cityTag;
    }

    public Tracker setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void trackEvent(String name, String fromPage, RequestParams extras) {
        // Request ids come from an atomic counter, so concurrent calls never share one; the id is
        // sent only in debug mode but is always logged with the response.
        long rid = requestCounter.getAndIncrement();
        RequestParams params = buildBaseParams();
        if (debug) {
            params.put(PARAM_REQUEST_ID, rid);
        }
        // "untracked_page" is left out of lh in the same way as an empty page name.
        if (!TextUtils.isEmpty(fromPage) && !"untracked_page".equals(fromPage)) {
            params.put(PARAM_LH, String.format("app://%s/%s", packageName, fromPage));
        }
        params.put(PARAM_EVENT, name);
        params.putAll(extras);
        send(PATH_EVENT, params.toQueryString(), rid);
    }

    public void trackKeyEvent(String tag, String title, String fromPage, RequestParams extras) {
        long rid = requestCounter.getAndIncrement();
        RequestParams params = buildBaseParams();
        if (debug) {
            params.put(PARAM_REQUEST_ID, rid);
        }
        if (!TextUtils.isEmpty(fromPage) && !"untracked_page".equals(fromPage)) {
            params.put(PARAM_LH, String.format("app://%s/%s", packageName, fromPage));
        }
        params.put(PARAM_KEY_EVENT, tag);
        params.put(PARAM_KEY_TITLE, title);
        params.putAll(extras);
        send(PATH_KEY, params.toQueryString(), rid);
    }

    public void trackPage(String name, String fromName, RequestParams extras) {
        long rid = requestCounter.getAndIncrement();
        RequestParams params = buildBaseParams();
        // Here the extras go in before the standard keys, whereas the other track methods add
        // extras last; on a shared key, this method lets lh and request_id win, while the others
        // let the extras win.
        params.putAll(extras);
        if (debug) {
            params.put(PARAM_REQUEST_ID, rid);
        }
        params.put(PARAM_LH, String.format("app://%s/%s", packageName, name));
        if (!TextUtils.isEmpty(fromName)) {
            params.put(PARAM_R0, String.format("app://%s/%s", packageName, fromName));
        }
        send(PATH_PAGE, params.toQueryString(), rid);
    }

    public void trackClick(String page, RequestParams extras) {
        long rid = requestCounter.getAndIncrement();
        RequestParams params = buildBaseParams();
        if (debug) {
            params.put(PARAM_REQUEST_ID, rid);
        }
        params.put(PARAM_LH, String.format("app://%s/%s", packageName, page));
        params.putAll(extras);
        send(PATH_CLICK, params.toQueryString(), rid);
    }

    private void send(String path, String query, final long requestId) {
        log(path, query);
        sender.get(String.format("%s/%s?%s", baseUrl, path, query),
                new HttpClient.ResponseCallback() {

                    @Override
                    public void onResponse(int statusCode) {
                        if (debug) {
                            Log.d(PREFIX, "SEND:" + requestId + ">>>" + statusCode);
                        }
                    }
                });
    }

    private void log(String path, String query) {
        if (debug) {
            Log.d(PREFIX, path + " << " + query);
        }
    }

    private RequestParams buildBaseParams() {
        RequestParams params = new RequestParams();
        // The id combines the app key with fixed padding, for example appKey "abc" gives
        // "2-abc--------".
        params.put(PARAM_ID, String.format(Locale.US, "2-%s--------", appKey));
        params.put(PARAM_TIME, System.currentTimeMillis());
        params.put(PARAM_OS, platform);
        params.put(PARAM_OS_VERSION, sdkVersion);
        params.put(PARAM_PHONE_BRAND, phoneBrand);
        params.put(PARAM_PHONE_MODEL, phoneModel);
        params.put(PARAM_PACKAGE, packageName);
        params.put(PARAM_APP_VERSION, versionName);
        params.put(PARAM_APP_CHANNEL, appChannel);
        params.put(PARAM_USER_ID, userId);
        params.put(PARAM_CITY_TAG, cityTag);
        return params;
    }
}
