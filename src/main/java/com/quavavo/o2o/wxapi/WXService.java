package com.quavavo.o2o.wxapi;

import android.app.Activity;
import android.text.TextUtils;

import com.selsavex.network.microvolley.VolleyError;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.thread.parent.Service;

import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the WeChat OAuth chain: access_token, then refresh_token, then sns/auth, then userinfo.
 * Each step starts the next only from its success callback, and any failure ends the chain with
 * one onError call.
 */
public class WXService {
    private Activity ctx;
    private static final String TAG = WXService.class.getName();

    public WXService(Activity ctx) {
        this.ctx = ctx;
    }

    public synchronized void getPlatformInfo(HashMap<String, String> params, DataListener listener) {

        // Both arguments are required. The null checks on listener further down can never be false
        // on this path.
        if (params == null || listener == null) {
            throw new IllegalArgumentException("params or listener most be no-null");
        }

        // onStart fires before any request is sent. Exceptions thrown while the first request is
        // being set up go to onError. Failures inside later callbacks are reported through those
        // callbacks.
        listener.onStart();
        try {
            getToken(params, listener);
        } catch (Throwable e) {
            Log.e(TAG, "" + Log.getStackTraceString(e));

            if (listener != null) listener.onError(e.getMessage() + "");
        }
    }

    public synchronized void getToken(HashMap<String, String> params, final DataListener listener) {
        Service.httpRequest(ctx, "https://api.weixin.qq.com/sns/oauth2/access_token", params, new DefaultListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                super.onResponse(jsonObject);
                Log.d(TAG, "getToken response received");
                // A missing errcode leaves 0 here, so a response without errcode is taken as
                // success and checked by the refresh_token lookup below.
                int errorCode = 0;
                try {
                    errorCode = jsonObject.getInt("errcode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Any positive code counts as failure. 40029 already satisfies errorCode > 0, so
                // the second test never decides the result.
                if (errorCode > 0 || errorCode == 40029) {
                    Log.e(TAG, "getToken error code=" + errorCode);

                    if (listener != null) listener.onError("getToken error code=" + errorCode);
                    return;
                }

                String refresh_token = null;
                try {
                    // getString throws on a missing key, so refresh_token stays null and the chain
                    // stops below.
                    refresh_token = jsonObject.getString("refresh_token");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (refresh_token == null) {
                    Log.e(TAG, "getToken refresh_token is null");

                    if (listener != null) listener.onError("getToken refresh_token is null");
                    return;
                }

                // The refresh_token from the first response is swapped here for the access_token
                // and openid used by the later calls.
                HashMap<String, String> param1 = new HashMap<>();
                param1.put("appid", "YOUR_WECHAT_APP_ID");
                param1.put("grant_type", "refresh_token");
                param1.put("refresh_token", refresh_token);

                //根据前面获得的refresh_Token去调用getorrefreshtoken是来获取accessToken和openId
                getOrReToken(param1, listener);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);

                // Transport and service errors reach the caller as an empty message. Only the
                // status checks in onResponse give a descriptive string.
                if (listener != null) listener.onError("");
            }

            @Override
            public void onError(ErrorCode error) {
                super.onError(error);

                if (listener != null) listener.onError("");
            }
        }, true);
    }

    public synchronized void getOrReToken(HashMap<String, String> params, final DataListener listener) {
        //获取到refreshToken之后调 用getOrReToken得到accessToken和openId
        Service.httpRequest(ctx, "https://api.weixin.qq.com/sns/oauth2/refresh_token", params, new DefaultListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                super.onResponse(jsonObject);
                Log.d(TAG, "getOrReToken response received");
                // Same rule as the first step: an absent errcode counts as success.
                int errorCode = 0;
                try {
                    errorCode = jsonObject.getInt("errcode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (errorCode > 0 || errorCode == 40029) {
                    Log.e(TAG, "getOrReToken error code=" + errorCode);

                    if (listener != null) listener.onError("getOrReToken error code=" + errorCode);
                    return;
                }

                String token = null;
                String openId = null;
                try {
                    token = jsonObject.getString("access_token");
                    // If access_token is present but openid is missing, token is set and openId
                    // stays null. The combined null check below catches either case.
                    openId = jsonObject.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (token == null || openId == null) {
                    Log.e(TAG, "getOrReToken access_token or openid is null");

                    if (listener != null) listener.onError("getOrReToken access_token or openid is null");
                    return;
                }

                // This map is later passed unchanged to getUserInfo, so it must already hold the
                // openid and access_token the userinfo endpoint expects.
                HashMap<String, String> param3 = new HashMap<>();
                param3.put("appid", "YOUR_WECHAT_APP_ID");
                param3.put("openid", openId);
                param3.put("access_token", token);

                //去验证accessToken是否过期，
                doAuth(param3, listener);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                if (listener != null) listener.onError("");
            }

            @Override
            public void onError(ErrorCode error) {
                super.onError(error);
                if (listener != null) listener.onError("");
            }
        }, true);
    }

    public synchronized void doAuth(final HashMap<String, String> params, final DataListener listener) {
        //accessToken,和openId获取到之后去验证该accessToken是否过期
        Service.httpRequest(ctx, "https://api.weixin.qq.com/sns/auth", params, new DefaultListener() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                super.onResponse(jsonObject);
                Log.d(TAG, jsonObject.toString() + "");
                // Unlike the earlier steps, this one defaults to -1, so sns/auth must return
                // errcode exactly 0 to continue. A missing errcode is a failure here.
                int errorCode = -1;
                try {
                    errorCode = jsonObject.getInt("errcode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (errorCode != 0) {
                    Log.e(TAG, "auth error code=" + errorCode);

                    if (listener != null) listener.onError("auth error code=" + errorCode);
                    return;
                }
                // The same params map given to doAuth is reused for the userinfo request.
                getUserInfo(params, listener);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                if (listener != null) listener.onError("");
            }

            @Override
            public void onError(ErrorCode error) {
                super.onError(error);
                if (listener != null) listener.onError("");
            }
        }, true);
    }

    /**
     * 获取用户信息
     */
    public synchronized void getUserInfo(HashMap<String, String> params, final DataListener listener) {
        Service.httpRequest(ctx, "https://api.weixin.qq.com/sns/userinfo", params, new DefaultListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                super.onResponse(jsonObject);
                Log.d(TAG, jsonObject.toString() + "");

                // jsonObject.toString() on the previous line would already throw for a null
                // object. An empty object serializes as "{}", so it still reaches onComplete.
                if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
                    Log.e(TAG, "getUserInfo user is null");

                    if (listener != null) listener.onError("getUserInfo user is null");
                } else {
                    Log.d(TAG, jsonObject.toString() + "");
                    if (listener != null)
                        listener.onComplete(HttpURLConnection.HTTP_OK, jsonObject);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                if (listener != null) listener.onError("");
            }

            @Override
            public void onError(ErrorCode error) {
                super.onError(error);
                if (listener != null) listener.onError("");
            }
        }, true);
    }


    /**
     * onStart is called once per getPlatformInfo call. After that, exactly one of onComplete or
     * onError follows, unless a callback throws.
     */
    public interface DataListener {
        void onStart();

        void onComplete(int resultCode, JSONObject baseModel);

        void onError(String error);
    }
}
