/*
 * Builds a new map of shared request fields on every call, so callers can add their own keys
 * without affecting others. All static methods are aliases that return the singleton's getParams.
 */
package com.selsavex.zixun;

import android.content.Context;

import java.util.HashMap;

/**
 * The fields every request of the current screens carries: platform, app version, channel,
 * device, city and, when signed in, the user and the session.
 */
public final class CommonParams {

    public static final CommonParams instance = new CommonParams();

    private CommonParams() {
    }

    public HashMap<String, Object> getParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        // A fixed literal; the other values are read from DataManage at the moment of the call.
        params.put("platform", "Android");
        // The version is looked up through the given context, the only use of that context here.
        params.put("app_version", JsonUtils.getAppVersion(context));
        params.put("channel_code", DataManage.getChannel());
        params.put("device_id", DataManage.getDeviceId());
        params.put("city", DataManage.getCity());
        // When signed out, the two session keys are absent rather than null, so the map holds 5
        // keys instead of 7.
        if (DataManage.isLogin()) {
            params.put("user_id", DataManage.getUserId());
            params.put("session_id", DataManage.getSessionId());
        }
        return params;
    }

    public static HashMap<String, Object> getBaseParams(Context context) {
        return instance.getParams(context);
    }

    public static HashMap<String, Object> baseParams(Context context) {
        return instance.getParams(context);
    }

    public static HashMap<String, Object> statParams(Context context) {
        return instance.getParams(context);
    }

    public static HashMap<String, Object> build(Context context) {
        return instance.getParams(context);
    }

    public static HashMap<String, Object> getCommonParams(Context context) {
        return instance.getParams(context);
    }

    public static HashMap<String, Object> getRequestParams(Context context) {
        return instance.getParams(context);
    }
}
