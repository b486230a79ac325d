/*
 * Reads and writes the signed-in user's session, profile and many small per-user flags. Most
 * values go through SettingsManager as strings: getData reads them, giving "" for a missing key,
 * and saveData writes them, removing a key whose value is empty. Some flags and lists go straight
 * to the private preferences file opened in init. Every accessor first calls prefs(), so init must
 * run before any of them, and each key is written and read back through the same route.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quavavo.o2o.common.util.DeviceUtils;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.util.AesUtils;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.SettingsManager;

import java.util.Map;
import java.util.UUID;

/**
 * The signed-in user's session and the app's small per-user settings, kept in the app's settings
 * store ({@link SettingsManager}, the one the login flow and AppSettings write). The session is the
 * session id the login reply gave and the user's id; the user's profile is kept under the same keys
 * the login flow writes (id, mobile, login_name, nike_name, absolute_face_image_url, mobile_status,
 * identity); the chosen city under the keys CityManager writes.
 */
public final class UserManager {

    /**
     * The private preferences file used by the methods that call prefs().edit() or read prefs()
     * directly; the SettingsManager keys are not read from it here.
     */
    private static final String PREFS = "zixun_settings";
    static final String KEY_SESSION_ID = "session_id";
    static final String KEY_USER_ID = "id";

    /**
     * Both are set only by init; prefs stays null until then, which is what prefs() checks.
     */
    private static SharedPreferences prefs;
    private static Context appContext;

    private UserManager() {
    }

    /** Called once at application start with the application context. */
    public static synchronized void init(Context context) {
        // appContext is taken first because SettingsManager.init and readCityPref's device key
        // need it. prefs is assigned last, so prefs() reports init as done only once the settings
        // store is ready.
        appContext = context.getApplicationContext();
        SettingsManager.init(appContext);
        prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            // Failing here turns use before init into a clear error instead of a null
            // SharedPreferences.
            throw new IllegalStateException("UserManager.init must run at application start");
        }
        return prefs;
    }

    public static String getData(String key) {
        // Called only for its init check; the value comes from SettingsManager, with "" rather
        // than null for a missing key.
        prefs();
        return SettingsManager.getString(key, "");
    }

    /** Stores every entry of the map; an empty or null value removes its key. */
    /** Remembers that the user has finished every task of the decoration list. */
    public static void markDecorationCompleted() {
        // Stores the text true, so a later getData("decoration_completed") reads "true".
        saveData(java.util.Collections.singletonMap("decoration_completed", "true"));
    }

    public static void saveData(Map<String, String> data) {
        // Checks init before anything is written.
        prefs();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                SettingsManager.remove(entry.getKey());
            } else {
                SettingsManager.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** A user is signed in while a session id is stored. */
    public static boolean isLogin() {
        // getData gives "" for a missing key, so no stored session id means signed out;
        // clearUserInfo removes that key and turns this false.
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

    /** The account id the preference questions last ran for (0 before they first ran). */
    public static int getLastId() {
        String id = getData("last_account_id");
        // setLastId writes the value with String.valueOf, so setLastId(42) stores "42" and this
        // returns 42. A stored text that is not a number makes parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
    }

    public static void setLastId(int id) {
        saveData(java.util.Collections.singletonMap("last_account_id", String.valueOf(id)));
    }

    /** Whether the user's house was sent before (the coupon for it was then already given). */
    public static boolean isHouseInfoUpdated() {
        return "true".equals(getData("house_info_updated"));
    }

    public static void setHouseInfoUpdated(boolean updated) {
        // false is stored as "", which saveData turns into removing the key, so isHouseInfoUpdated
        // reads false again.
        saveData(java.util.Collections.singletonMap("house_info_updated", updated ? "true" : ""));
    }

    public static UserEntity getUserInfo() {
        // A signed-out state gives null, never a user with empty fields.
        if (!isLogin()) {
            return null;
        }
        UserEntity user = new UserEntity();
        // Each stored value goes into both of the entity's field names for it (id and user_id,
        // mobile and phone, and so on), so code reading either name sees the same value; missing
        // keys give "".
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

    /** Stores the user's profile under the keys the login flow writes (the phone as mobile). */
    public static void saveUserInfo(UserEntity user) {
        java.util.HashMap<String, String> data = new java.util.HashMap<>();
        // The phone wins when it is set; otherwise mobile is stored, and if both are empty
        // saveData removes the key.
        data.put("mobile", TextUtils.isEmpty(user.getPhone()) ? user.getMobile() : user.getPhone());
        data.put("login_name", user.getLogin_name());
        data.put("nike_name", user.getNike_name());
        data.put("absolute_face_image_url", user.getAbsolute_face_image_url());
        data.put("mobile_status", user.getMobile_status());
        data.put("identity", user.getIdentity());
        // Profile fields that are null or empty are removed, not kept. The session id and user id
        // are not touched, so the user stays signed in.
        saveData(data);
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

    /** The name sent as operator_name by the Qijiabao and contract forms: the user's name, never null. */
    public static String getOperatorName() {
        String name = getUserName();
        // A user with no stored nike_name sends "".
        return name == null ? "" : name;
    }

    /** Removes the session and the user's profile; settings that are not the user's stay. */
    public static void clearUserInfo() {
        prefs();
        // Removing session_id makes isLogin false. device_id, the city, the privacy state and the
        // flags in the private file all stay.
        for (String key : new String[]{KEY_SESSION_ID, KEY_USER_ID, "sign", "mobile", "login_name",
                "nike_name", "absolute_face_image_url", "mobile_status", "identity"}) {
            SettingsManager.remove(key);
        }
    }

    /** Forgets the question the user was writing (its draft), once it is posted; the user stays signed in. */
    public static void clear() {
        AppSettings.clearQuestionDraft();
    }

    /** The id this installation sends as device-id; made once and kept. */
    public static synchronized String getDeviceId() {
        // synchronized so that two first callers cannot each make a different id. Once stored, the
        // same UUID comes back until its key is removed, and clearUserInfo does not remove it.
        String id = getData("device_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SettingsManager.put("device_id", id);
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
        prefs();
        SettingsManager.put("client_id", clientId);
    }

    public static String getCity() {
        return getCityPinyin();
    }

    /** The chosen city, as CityManager stores it (encrypted with the device key); Shanghai if none. */
    public static String getCityPinyin() {
        String pinyin = readCityPref("CITY_PINYIN");
        // Both an unset key and a value that decrypts to empty fall back to the default.
        return TextUtils.isEmpty(pinyin) ? "shanghai" : pinyin;
    }

    public static String getCityName() {
        String name = readCityPref("CITY_NAME");
        return TextUtils.isEmpty(name) ? "上海" : name;
    }

    private static String readCityPref(String key) {
        String stored = getData(key);
        // getData runs first and checks init, so appContext is set before the device key is read.
        // An empty stored value skips decryption and yields "".
        return TextUtils.isEmpty(stored) ? "" : AesUtils.decrypt(stored, DeviceUtils.getDeviceKey(appContext));
    }

    public static String getCityCode() {
        return getData("city_code");
    }

    /** Whether the user may start a live broadcast (the user centre tells it). */
    public static void setWebcastWhiteUser(boolean white) {
        prefs();
        // String.valueOf stores "true" or "false". isWebcastWhiteUser reads it with
        // Boolean.parseBoolean, where a missing key ("") counts as false.
        SettingsManager.put("webcast_white_user", String.valueOf(white));
    }

    /** Whether the swipe hint of the large-image screen was shown to the user. */
    public static boolean isGuideShown() {
        return Boolean.parseBoolean(getData("large_image_guide_shown"));
    }

    public static void setGuideShown(boolean shown) {
        prefs();
        SettingsManager.put("large_image_guide_shown", String.valueOf(shown));
    }

    /** Whether the user has shared a live room (its incentive icon then offers the datagram). */
    public static boolean isShared() {
        return Boolean.parseBoolean(getData("live_shared"));
    }

    /** Whether a start reminder is in the calendar for this live room. */
    public static boolean isReminded(String liveRoomId) {
        // Each live room has its own key, built from its id, so the reminders of different rooms
        // never overwrite each other.
        return Boolean.parseBoolean(getData("live_reminded_" + liveRoomId));
    }

    public static void setReminded(String liveRoomId, boolean reminded) {
        prefs();
        SettingsManager.put("live_reminded_" + liveRoomId, String.valueOf(reminded));
    }

    /** The day (DateUtils.today) the live room's gesture guide was last shown. */
    public static String getGuideDate() {
        return getData("live_guide_date");
    }

    public static void setGuideDate(String date) {
        prefs();
        SettingsManager.put("live_guide_date", date);
    }

    /** The home channel the app opens on (the server's app index); empty until one is stored. */
    public static String readAppIndex() {
        return getData("app_index");
    }

    /** Whether the signed-in user has a live room opened for them alone (the user centre tells it). */
    public static boolean hasPrivateLive() {
        return Boolean.parseBoolean(getData("has_private_live"));
    }

    public static void setHasPrivateLive(boolean has) {
        prefs();
        SettingsManager.put("has_private_live", String.valueOf(has));
    }

    public static boolean isWebcastWhiteUser() {
        return Boolean.parseBoolean(getData("webcast_white_user"));
    }

    /** The personalised-content switch of the privacy settings: "1" on, "2" off, "" never set. */
    public static String getPrivacyState() {
        return getData("privacy_state");
    }

    public static void setPrivacyState(String state) {
        prefs();
        SettingsManager.put("privacy_state", state);
    }

    /** Whether the user has ever picked a district in the decoration company list. */
    public static boolean isDistrictClicked() {
        // Unlike the SettingsManager values, this flag lives in the private file as a real boolean
        // and is false until set.
        return prefs().getBoolean("district_clicked", false);
    }

    public static void setDistrictClicked(boolean clicked) {
        prefs().edit().putBoolean("district_clicked", clicked).apply();
    }

    public static String getSearchHistory() {
        return getData("search_history");
    }

    public static void setSearchHistory(String history) {
        prefs();
        SettingsManager.put("search_history", history);
    }

    /** The search screen's history (newest first), kept as JSON apart from the expert search's. */
    public static void saveSearchHistory(Context context, String historyJson) {
        // Kept in the private file under a key of its own, so it never overlaps setSearchHistory's
        // search_history value.
        prefs().edit().putString("search_result_history", historyJson).apply();
    }

    public static java.util.List<com.selsavex.zixun.model.SearchResultBean> getSearchHistory(Context context) {
        String json = prefs().getString("search_result_history", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The anonymous TypeToken keeps the List's element type, so Gson builds
            // SearchResultBean objects. An absent value and JSON that fails to parse both give
            // null.
            return new com.google.gson.Gson().fromJson(json,
                    new com.google.gson.reflect.TypeToken<java.util.List<com.selsavex.zixun.model.SearchResultBean>>() {
                    }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A stored value that could not be read back: it is logged. */
    public static void reportError(String message) {
        Logger.error("UserManager: unreadable stored value " + message);
    }

    /** Whether visits may be tracked: unless the user turned it off in the privacy settings ("2"). */
    public static boolean isTrackAllowed() {
        // Only the explicit off value "2" stops tracking; "1" and a never-set "" both allow it.
        return !"2".equals(getPrivacyState());
    }

    /** What a web page's nativeBackClick is told of the user: whether and who is logged in. */
    public static String getNativeBackArgs() {
        // A signed-in user with id 7 gives {"isLogin":true,"userId":"7"}.
        return "{\"isLogin\":" + isLogin() + ",\"userId\":\"" + (getUserId() == null ? "" : getUserId()) + "\"}";
    }

    /** The client's public address as the address service reported it. */
    public static void saveCip(String cip) {
        // A null or empty cip removes the stored one.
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

    /**
     * Whether a page may ask to turn notifications on: only while they are off, and once per the
     * configured number of days (message_popup_times).
     */
    public static boolean canShowPush() {
        long days = DataManage.getMessagePopupTimes();
        // The wait is in milliseconds: days 3 needs 3 × 86,400,000 = 259,200,000 ms since the last
        // showing, and days 0 allows it whenever notifications are off.
        return !NotificationUtils.isEnabled()
                && System.currentTimeMillis() - DataManage.getOpenPushShowTime() >= days * 24L * 60 * 60 * 1000;
    }

    /** Whether the reward for sharing a poster was already given to the user. */
    public static boolean isShareRewardReceived() {
        return prefs().getBoolean("share_reward_received", false);
    }

    public static void setShareRewardReceived(boolean received) {
        prefs().edit().putBoolean("share_reward_received", received).apply();
    }

    /** Whether the day's recommended pictures were shown. */
    public static void setDailyFlag(boolean shown) {
        prefs().edit().putBoolean("daily_recommend_shown", shown).apply();
    }

    public static boolean getDailyFlag() {
        return prefs().getBoolean("daily_recommend_shown", false);
    }

    /** When the recommended pictures were last shown. */
    public static void setLastRecommendTime(long time) {
        prefs().edit().putLong("last_recommend_time", time).apply();
    }

    public static long getLastRecommendTime() {
        // 0 until a time is stored.
        return prefs().getLong("last_recommend_time", 0L);
    }

    /** Whether the answer editor's guide page is still to be shown (it is, until it was once). */
    public static boolean shouldShowBootPage() {
        // Defaults to true, so the guide shows until setBootPageShown(false) is stored.
        return prefs().getBoolean("reply_boot_page_show", true);
    }

    /** Stores whether the answer editor's guide page is to be shown again. */
    public static void setBootPageShown(boolean show) {
        prefs().edit().putBoolean("reply_boot_page_show", show).apply();
    }

    /** Whether the video player's slide-up guide was shown. */
    public static boolean isSlideUpGuideShown() {
        return prefs().getBoolean("video_slide_up_guide_shown", false);
    }

    public static void setSlideUpGuideShown(boolean shown) {
        prefs().edit().putBoolean("video_slide_up_guide_shown", shown).apply();
    }

    /** Whether the video player's double-tap like guide was shown. */
    public static boolean isLikeGuideShown() {
        return prefs().getBoolean("video_like_guide_shown", false);
    }

    public static void setLikeGuideShown(boolean shown) {
        prefs().edit().putBoolean("video_like_guide_shown", shown).apply();
    }

    /** The push service's token for this device (the one the device registration sends). */
    public static String getPushToken() {
        return getDeviceToken();
    }

    /** Keeps the WebView's user agent (the install report and the web screens send it). */
    public static void saveUserAgent(String userAgent) {
        // null becomes "", so saving no agent removes the stored one.
        saveData(java.util.Collections.singletonMap("user_agent", userAgent == null ? "" : userAgent));
    }
    /**
     * When the user last looked at the plates they follow; the next request of that list sends
     * it as begin_time, so the server counts the posts that arrived since.
     */
    public static void setNewArrivalTime(String time) {
        // Stored as given; getBeginTime gives "" until the first call.
        prefs().edit().putString("plate_new_arrival_time", time).apply();
    }

    public static String getBeginTime() {
        return prefs().getString("plate_new_arrival_time", "");
    }
}
