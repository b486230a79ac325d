package com.selsavex.plugin.auth;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Runs the WeChat OAuth chain on a worker thread. Each step calls the next, ending in the user
 * info request. Every outcome reaches the listener on the main looper.
 */
public class WXAuthService {

    private static final String TAG = WXAuthService.class.getName();

    private Activity ctx;

    public WXAuthService(Activity ctx) {
        this.ctx = ctx;
    }

    /**
     * Throws at once on null arguments. After onStart, all further results arrive asynchronously.
     */
    public synchronized void platform(final HashMap<String, String> params, final DataListener listener) {
        if (params == null || listener == null) {
            throw new IllegalArgumentException("params or listener most be no-null.");
        }

        listener.onStart();

        // The HTTP calls block, so they run on a worker thread, never on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getToken(params, listener);
                } catch (Throwable e) {
                    Log.e(TAG, e.getMessage(), e);
                    inMainThreadError(e.getMessage(), listener);
                }
            }
        }).start();
    }

    /**
     * Exchanges the params for a token, then refreshes with the returned refresh_token. A missing
     * refresh_token ends in onError through the catch.
     */
    public synchronized void getToken(HashMap<String, String> params, DataListener listener) {
        try {
            String result = get(formatUrl(params, "https://api.weixin.qq.com/sns/oauth2/access_token"));
            // Any network or HTTP failure reaches here as an empty string, because execute
            // swallows errors.
            if (TextUtils.isEmpty(result)) {
                throw new NullPointerException("getToken result is null.");
            }

            JSONObject response = new JSONObject(result);

            // A missing "errcode" counts as 0, which means success.
            int errCode = response.optInt("errcode", 0);
            if (errCode > 0 || errCode == 40029) {
                Log.e(TAG, "getToken error code=" + errCode);
                inMainThreadError("getToken error code=" + errCode, listener);
                return;
            }

            String refresh_token = response.optString("refresh_token");
            if (refresh_token == null || refresh_token.length() <= 0) {
                Log.e(TAG, "getToken refresh_token is null");
                throw new NullPointerException("getToken refresh_token is null");
            }

            // The refresh step sends only appid, grant_type and refresh_token. None of the
            // caller's params are carried forward.
            HashMap<String, String> param = new HashMap<>();
            param.put("appid", AuthConst.WX_APP_ID);
            param.put("grant_type", "refresh_token");
            param.put("refresh_token", refresh_token);
            getOrReToken(param, listener);

        } catch (Throwable e) {
            inMainThreadError(e.getMessage(), listener);
        }
    }

    /**
     * Needs both access_token and openid from the refresh response. Without either one the chain
     * stops with onError.
     */
    public synchronized void getOrReToken(HashMap<String, String> params, DataListener listener) {
        try {
            String result = get(formatUrl(params, "https://api.weixin.qq.com/sns/oauth2/refresh_token"));
            if (TextUtils.isEmpty(result)) {
                throw new NullPointerException("getOrReToken result is null.");
            }

            JSONObject response = new JSONObject(result);

            int errCode = response.optInt("errcode", 0);
            if (errCode > 0 || errCode == 40029) {
                Log.e(TAG, "getOrReToken error code=" + errCode);
                inMainThreadError("getOrReToken error code=" + errCode, listener);
                return;
            }

            String access_token = response.optString("access_token");
            String openid = response.optString("openid");
            if (TextUtils.isEmpty(access_token) || TextUtils.isEmpty(openid)) {
                Log.e(TAG, "getOrReToken access_token or openid is null");
                inMainThreadError("getOrReToken access_token or openid is null.", listener);
                return;
            }

            HashMap<String, String> param = new HashMap<>();
            param.put("appid", AuthConst.WX_APP_ID);
            param.put("openid", openid);
            param.put("access_token", access_token);
            doAuth(param, listener);

        } catch (Throwable e) {
            inMainThreadError(e.getMessage(), listener);
        }
    }

    /**
     * Validates the token. Only errcode 0 continues, and the same params (appid, openid,
     * access_token) are reused for the userinfo request.
     */
    public synchronized void doAuth(HashMap<String, String> params, DataListener listener) {
        try {
            String result = get(formatUrl(params, "https://api.weixin.qq.com/sns/auth"));
            if (TextUtils.isEmpty(result)) {
                throw new NullPointerException("doAuth result is null.");
            }

            JSONObject response = new JSONObject(result);
            Log.d(TAG, "" + response.toString());

            int errCode = response.optInt("errcode", 0);
            if (errCode != 0) {
                Log.e(TAG, "auth error code=" + errCode);
                inMainThreadError("auth error code=" + errCode, listener);
            } else {
                getUserInfo(params, listener);
            }
        } catch (Throwable e) {
            inMainThreadError(e.getMessage(), listener);
        }
    }

    /**
     * Final step. The parsed user JSON is delivered with code 200 on the main looper.
     */
    public synchronized void getUserInfo(HashMap<String, String> params, final DataListener listener) {
        try {
            String result = get(formatUrl(params, "https://api.weixin.qq.com/sns/userinfo"));
            if (TextUtils.isEmpty(result)) {
                throw new NullPointerException("getUserInfo result is null.");
            }

            final JSONObject response = new JSONObject(result);
            Log.d(TAG, "" + response.toString());

            if (response == null || TextUtils.isEmpty(response.toString())) {
                Log.e(TAG, "getUserInfo user is null");
                inMainThreadError("getUserInfo user is null", listener);
                return;
            }

            Log.d(TAG, "" + response.toString());

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onComplete(200, response);
                    }
                }
            });
        } catch (Throwable e) {
            inMainThreadError(e.getMessage(), listener);
        }
    }

    /**
     * Decodes as UTF-8. An empty string means the request failed.
     */
    public String get(String url) {
        return new String(execute(url, null), Charset.forName("UTF-8"));
    }

    /**
     * Returns the response body, or an empty array on any failure. This includes non-200 status,
     * timeouts and bad URLs, because the error itself is discarded.
     */
    private byte[] execute(String url, String body) {
        byte[] bs;
        try {
            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod("GET");
            // Each 5 s limit applies separately to connecting and to reading.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.addRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.addRequestProperty("User-Agent", "Android-OS/" + Build.VERSION.SDK_INT +
                    "; Model/" + Build.MODEL);
            // A non-empty body switches the request to POST. A null or empty body keeps it a GET.
            if (body != null && body.length() > 0) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                dos.write(body.getBytes(Charset.forName("UTF-8")));

                try {
                    dos.close();
                } catch (Exception e) {
                }
            }
            int responseCode = conn.getResponseCode();
            if (responseCode != 200) {
                throw new Exception("" + responseCode);
            }

            InputStream is = conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int len = -1;
            // read returns -1 at end of stream. A 0-byte read just loops again.
            while ((len = is.read(bytes)) >= 0) {
                baos.write(bytes, 0, len);
            }

            return baos.toByteArray();

        } catch (Throwable e) {
            bs = new byte[0];
        }
        return bs;
    }

    /**
     * Appends the params as a query string. For example, {appid=a, openid=b} becomes
     * url?appid=a&openid=b. The key order follows HashMap iteration, and values are not
     * URL-encoded. Null or empty params return the url unchanged.
     */
    private synchronized static String formatUrl(Map<String, String> params, String url) {
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        if (params != null) {
            Set<String> keys = params.keySet();
            Iterator<String> iterator = keys.iterator();
            boolean isFirst = true;
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!isFirst) {
                    builder.append("&");
                } else {
                    isFirst = false;
                    builder.append("?");
                }
                builder.append(key + "=" + params.get(key));
            }
        }
        return builder.toString();
    }

    /**
     * Posts the error to the main looper so listeners can touch the UI. A null listener is
     * skipped.
     */
    public void inMainThreadError(final String msg, final DataListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(msg);
                }
            }
        });
    }

    public interface DataListener {
        void onStart();

        void onComplete(int resultCode, JSONObject userInfo);

        void onError(String errorMsg);
    }
}
