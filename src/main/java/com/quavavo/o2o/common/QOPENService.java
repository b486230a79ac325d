/*
 * Holds the single QPIEngine and the two request queues that every platform call goes through.
 * init must run first: it builds them once and reads any saved sign key, and every other method
 * uses them. The engine asks its two providers for the app info and sign key on demand, and they
 * hand back the live static fields. So setSessionId, saveKey and validateKey change what later
 * requests carry without rebuilding anything. The sync variants collect the result in a Holder and
 * read it once the engine call returns.
 */
package com.quavavo.o2o.common;

import android.content.Context;
import android.net.Uri;

import com.selsavex.common.qopenengine.AppInfo;
import com.selsavex.common.qopenengine.AppInfoProvider;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.Captcha;
import com.selsavex.common.qopenengine.QOpenResult;
import com.selsavex.common.qopenengine.QPIEngine;
import com.selsavex.common.qopenengine.ResultCallback;
import com.selsavex.common.qopenengine.SignInfo;
import com.selsavex.common.qopenengine.SignInfoProvider;
import com.selsavex.network.microvolley.Request;
import com.selsavex.network.microvolley.RequestQueue;
import com.selsavex.network.microvolley.SyncVolley;
import com.selsavex.network.microvolley.Volley;
import com.quavavo.o2o.common.util.AppUtil;

import backend.Backend;

import org.json.JSONObject;

/**
 * The app's door to the open platform: one QPIEngine with the app's identity (app key, device,
 * session) and the sign key (salt and public key) that the platform hands out and that is kept
 * in Settings until it expires.
 */
public class QOPENService {
    private static final String TAG = "QOPENService";
    /** The platform's API host and the host that hands out sign keys. */
    public static String BASE_URL = "https://q-open.homeshop.example/";
    public static String SERVER_URL = "https://q-open.homeshop.example/";
    private static final String KEY_SIGN_INFO = "qopen_sign_info";
    /** The status the platform answers with when the session is no longer valid. */
    private static final int SESSION_INVALID = 401;

    /**
     * Null until init has run; calls made before it fail with a NullPointerException.
     */
    private static QPIEngine engine;
    private static RequestQueue queue;
    private static SyncVolley syncQueue;
    /**
     * One shared, mutable object: getAuthInfo hands out this object itself, so changes made
     * through it reach the engine too.
     */
    private static final AppInfo appInfo = new AppInfo();
    private static SignInfo signInfo;

    /**
     * Synchronized and guarded by the engine check, so repeated calls keep the first engine and
     * the first queues.
     */
    public static synchronized void init(Context context) {
        if (engine != null) {
            return;
        }
        appInfo.appKey = context.getPackageName();
        appInfo.deviceId = AppUtil.getDeviceId(context);
        signInfo = readSignInfo();
        engine = new QPIEngine(context, Backend.url(BASE_URL), Backend.url(SERVER_URL), new AppInfoProvider() {
            @Override
            public AppInfo getAppInfo() {
                return appInfo;
            }
        }, new SignInfoProvider() {
            @Override
            public SignInfo getSignInfo() {
                return signInfo;
            }
        });
        queue = Volley.newRequestQueue(true);
        syncQueue = new SyncVolley(true);
    }

    private static SignInfo readSignInfo() {
        String saved = Settings.read(KEY_SIGN_INFO);
        try {
            // An absent, empty or unreadable saved key gives null, which makes needGetKey true.
            return saved == null || saved.isEmpty() ? null : SignInfo.parse(saved);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setSessionId(String sessionId) {
        appInfo.sessionId = sessionId;
    }

    public static String getSessionId() {
        return appInfo.sessionId;
    }

    public static AppInfo getAuthInfo() {
        return appInfo;
    }

    public static SignInfo getSignInfo() {
        return signInfo;
    }

    /** Asks the platform for a new sign key; the listener decides whether to save it. */
    public static void getSignInfo(ApiResultListener<SignInfo> listener) {
        engine.fetchSignInfo(listener);
    }

    public static SignInfo getSignInfoSync() {
        Holder<SignInfo> holder = new Holder<>();
        engine.fetchSignInfo(holder, true);
        // Null unless the holder has a successful result by the time fetchSignInfo returns.
        return holder.result != null && holder.result.isSuccess() ? holder.result.result : null;
    }

    public static synchronized void saveKey(SignInfo info) {
        if (info == null) {
            return;
        }
        signInfo = info;
        // Stored with toString and read back by SignInfo.parse, so the two forms must match; a
        // null info changes nothing.
        Settings.save(KEY_SIGN_INFO, info.toString());
    }

    /** true when there is no sign key, or it has expired. */
    public static boolean needGetKey() {
        return signInfo == null || signInfo.isExpire();
    }

    /** Drops the sign key when the platform says it is missing or no longer valid. */
    public static synchronized void validateKey(int responseCode) {
        // Only these three codes drop the key, both from memory and from Settings; needGetKey then
        // asks for a new one.
        if (responseCode == -110 || responseCode == -111 || responseCode == -112) {
            signInfo = null;
            Settings.remove(KEY_SIGN_INFO);
        }
    }

    /** false (and the session dropped) when the platform says the session is no longer valid. */
    public static boolean validateSession(int responseCode) {
        // Any other code, including other errors, leaves the session in place and counts as valid.
        if (responseCode == SESSION_INVALID) {
            setSessionId(null);
            return false;
        }
        return true;
    }

    public static <T> void callSignService(String url, String content, Class<T> cls, ApiResultListener<T> listener) {
        engine.requestSigned(url, content, listener, cls, false);
    }

    public static <T> QOpenResult<T> callSignServiceSync(String url, String content, Class<T> cls) {
        Holder<T> holder = new Holder<>();
        // The Holder keeps the last result it is given; the caller gets null if none arrived
        // before the call returned.
        engine.requestSigned(url, content, holder, cls, false, true);
        return holder.result;
    }

    public static <T> void callEncryptedService(String url, String content, Captcha captcha, Class<T> cls, ApiResultListener<T> listener) {
        engine.requestEncrypted(withCaptcha(url, captcha), content, listener, cls, false);
    }

    public static <T> QOpenResult<T> callEncryptedServiceSync(String url, String content, Class<T> cls) {
        Holder<T> holder = new Holder<>();
        engine.requestEncrypted(url, content, holder, cls, false, true);
        return holder.result;
    }

    private static String withCaptcha(String url, Captcha captcha) {
        if (captcha == null) {
            return url;
        }
        // appendQueryParameter encodes both values; for example, "x" with id 7 and code ab becomes
        // x?captcha_id=7&captcha_code=ab.
        return Uri.parse(url).buildUpon().appendQueryParameter("captcha_id", captcha.id)
                .appendQueryParameter("captcha_code", captcha.code).build().toString();
    }

    public static void callJsonService(String url, JSONObject content, ApiResultListener listener) {
        engine.postJson(url, content, listener);
    }

    public static void callStringService(String url, ApiResultListener listener) {
        engine.requestString(url, listener);
    }

    public static void execute(Request<?> request) {
        // Queued and run later; executeSync below runs on the caller's thread instead.
        queue.add(request);
    }

    /** Runs the request on the calling thread; its callbacks have run when this returns. */
    public static void executeSync(Request<?> request) {
        syncQueue.execute(request);
    }

    private static class Holder<T> implements ResultCallback<T> {
        QOpenResult<T> result;

        @Override
        public void onResult(QOpenResult<T> r) {
            result = r;
        }
    }
}
