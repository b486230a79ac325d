package com.selsavex.zixun;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selsavex.zixun.model.user.UserEntity;

import java.util.Map;
import java.util.UUID;

/**
 * The signed-in user's session and the app's small per-user settings, kept in the app's
 * preferences. The session is the session id the login reply gave and the user's id; the user's
 * profile is kept under the same keys the login flow writes (id, mobile, login_name, nike_name,
 * absolute_face_image_url, mobile_status, identity).
 */
public final class UserManager {

    private static final String PREFS = "zixun_user";
    static final String KEY_SESSION_ID = "session_id";
    static final String KEY_USER_ID = "id";

    private static SharedPreferences prefs;

    private UserManager() {
    }

    /** Called once at application start with the application context. */
    public static synchronized void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            throw new IllegalStateException("UserManager.init must run at application start");
        }
        return prefs;
    }

    public static String getData(String key) {
        return prefs().getString(key, "");
    }

    /** Stores every entry of the map; an empty or null value removes its key. */
    public static void saveData(Map<String, String> data) {
        SharedPreferences.Editor editor = prefs().edit();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                editor.remove(entry.getKey());
            } else {
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        editor.apply();
    }

    /** A user is signed in while a session id is stored. */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static String getToken() {
        return getData(KEY_SESSION_ID);
    }

    public static String getSessionId() {
        return getToken();
    }

    public static String readSessionId() {
        return getToken();
    }

    public static String getUserId() {
        return getData(KEY_USER_ID);
    }

    public static UserEntity getUserInfo() {
        if (!isLogin()) {
            return null;
        }
        UserEntity user = new UserEntity();
        user.setId(getUserId());
        user.setUser_id(getUserId());
        user.setMobile(getData("mobile"));
        user.setPhone(getData("mobile"));
        user.setLogin_name(getData("login_name"));
        user.setUser_name(getData("login_name"));
        user.setNike_name(getData("nike_name"));
        user.setNick_name(getData("nike_name"));
        user.setAbsolute_face_image_url(getData("absolute_face_image_url"));
        user.setPhoto_url(getData("absolute_face_image_url"));
        user.setMobile_status(getData("mobile_status"));
        user.setIdentity(getData("identity"));
        return user;
    }

    public static UserEntity getUser() {
        return getUserInfo();
    }

    public static UserEntity getUserEntity() {
        return getUserInfo();
    }

    public static UserEntity getCurrentUser() {
        return getUserInfo();
    }

    public static String getPhone() {
        return getData("mobile");
    }

    public static String getUserPhone() {
        return getPhone();
    }

    public static String getUserName() {
        return getData("nike_name");
    }

    /** Removes the session and the user's profile; settings that are not the user's stay. */
    public static void clearUserInfo() {
        prefs().edit()
                .remove(KEY_SESSION_ID).remove(KEY_USER_ID).remove("mobile").remove("login_name")
                .remove("nike_name").remove("absolute_face_image_url").remove("mobile_status")
                .remove("identity")
                .apply();
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }

    /** The id this installation sends as device-id; made once and kept. */
    public static synchronized String getDeviceId() {
        String id = getData("device_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getClientId() {
        return getData("client_id");
    }

    /** The push service's token of this device (saved when the push service hands it over). */
    public static String getDeviceToken() {
        return getData("device_token");
    }

    public static void saveClientId(String clientId) {
        prefs().edit().putString("client_id", clientId).apply();
    }

    public static String getCity() {
        return getData("city_pinyin");
    }

    public static String getCityPinyin() {
        return getData("city_pinyin");
    }

    public static String getCityName() {
        return getData("city_name");
    }

    public static String getCityCode() {
        return getData("city_code");
    }

    /** Whether the user has ever picked a district in the decoration company list. */
    public static boolean isDistrictClicked() {
        return prefs().getBoolean("district_clicked", false);
    }

    public static void setDistrictClicked(boolean clicked) {
        prefs().edit().putBoolean("district_clicked", clicked).apply();
    }

    public static String getSearchHistory() {
        return getData("search_history");
    }

    public static void setSearchHistory(String history) {
        prefs().edit().putString("search_history", history).apply();
    }

    /** The client's public address as the address service reported it. */
    public static void saveCip(String cip) {
        saveData(java.util.Collections.singletonMap("cip", cip));
    }

    /** The live tab's settings, as JSON. */
    public static void saveLiveTabConfig(Context context, String json) {
        saveData(java.util.Collections.singletonMap("live_tab_config", json));
    }

    /** When the ask-to-open-notifications dialog last showed. */
    public static void setOpenPushShowTime(long time) {
        saveData(java.util.Collections.singletonMap("open_push_show_time", String.valueOf(time)));
    }
}
