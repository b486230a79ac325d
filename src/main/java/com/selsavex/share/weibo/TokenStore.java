/*
 * Saves a Weibo Oauth2AccessToken as four entries in a private SharedPreferences file, and get
 * rebuilds the token from them.
 */
package com.selsavex.share.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token in the app's preferences between shares.
 */
public class TokenStore {
    /**
     * Both methods must use this file name and the same key names, or get will not find what save
     * wrote.
     */
    private static final String PREFERENCES = "com_weibo_sdk_android";

    public static void save(Context context, Oauth2AccessToken token) {
        // A null context or a null token makes save do nothing.
        if (context == null || token == null) {
            return;
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // save already sees the token.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("uid", token.getUid())
                .putString("access_token", token.getToken())
                .putString("refresh_token", token.getRefreshToken())
                .putLong("expires_in", token.getExpiresTime())
                .apply();
    }

    /**
     * The saved token, or null when none was saved.
     */
    public static Oauth2AccessToken get(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Only the presence of access_token decides; other missing entries read as "" or 0.
        if (!pref.contains("access_token")) {
            return null;
        }
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setUid(pref.getString("uid", ""));
        token.setToken(pref.getString("access_token", ""));
        token.setRefreshToken(pref.getString("refresh_token", ""));
        // expires_in holds the value from getExpiresTime and is restored with setExpiresTime.
        token.setExpiresTime(pref.getLong("expires_in", 0));
        return token;
    }
}
