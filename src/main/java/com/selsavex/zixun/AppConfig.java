/*
 * Holds no fields of its own: the WeChat id is a constant, and the JSON objects are built fresh on
 * each call from UserManager and ServerConfig, so they show the state at that moment.
 */
package com.selsavex.zixun;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings for outside services.
 */
public class AppConfig {

    /** The WeChat app id the app is registered under. */
    public static String getWxAppId() {
        return "YOUR_WX_APP_ID";
    }

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** What a React Native page needs to make the app's requests: the base URL and the session. */
    public JSONObject getNetworkConfig() throws JSONException {
        JSONObject config = getJsonObject();
        // Added to the login fields, so the result has isLogin, token, userId, deviceId and
        // baseUrl.
        config.put("baseUrl", ServerConfig.getInstance().getBaseUrl());
        return config;
    }

    /** The login state as the React Native pages read it. */
    public JSONObject getJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("isLogin", UserManager.isLogin());
        // org.json's put with a null value removes the key, so a missing token, user id or device
        // id is left out rather than sent as null.
        json.put("token", UserManager.getToken());
        json.put("userId", UserManager.getUserId());
        json.put("deviceId", UserManager.getDeviceId());
        return json;
    }
}
