/*
 * Static front over UserManager. Session, user, device and city getters pass straight through, and
 * several differently named getters return the same value, such as isLogin and isLoggedIn.
 * Everything else is one string per key, written by put as a single-entry map. Flags hold "true"
 * or "false", times hold a decimal long, and some values hold JSON. Readers decode with defaults,
 * so an unset flag is false, an unset time is 0 and an unset list is empty.
 */
package com.selsavex.zixun;

import android.content.Context;

import com.selsavex.zixun.model.AdEntity;
import com.selsavex.zixun.model.user.UserEntity;

import java.util.Collections;

/**
 * The app's stored state as the home, splash and pop-up screens read it: the session (the same one
 * {@link UserManager} keeps), the chosen city, and which tips, pop-ups and visits have happened.
 */
public final class DataManage {

    private DataManage() {
    }

    /** Called once at application start with the application context. */
    public static void init(Context context) {
        // Only forwards to UserManager.init; every read and write here goes through UserManager.
        UserManager.init(context);
    }

    public static boolean isLogin() {
        return UserManager.isLogin();
    }

    public static boolean isLoggedIn() {
        // Same result as isLogin.
        return UserManager.isLogin();
    }

    /** A visitor who has not logged in. */
    public static boolean isGuest() {
        return !UserManager.isLogin();
    }

    public static String getUserId() {
        return UserManager.getUserId();
    }

    public static String readUserId() {
        return UserManager.getUserId();
    }

    public static UserEntity getUserInfo() {
        return UserManager.getUserInfo();
    }

    public static UserEntity getUser() {
        // Both getUser and readUserInfo return the same value as getUserInfo.
        return UserManager.getUserInfo();
    }

    public static UserEntity readUserInfo() {
        return UserManager.getUserInfo();
    }

    public static String getSessionId() {
        return UserManager.getSessionId();
    }

    public static String readSessionId() {
        return UserManager.getSessionId();
    }

    public static String getDeviceId() {
        return UserManager.getDeviceId();
    }

    public static String getSavedPhone() {
        return UserManager.getPhone();
    }

    public static String getCity() {
        return UserManager.getCity();
    }

    public static String readCity() {
        return UserManager.getCity();
    }

    public static String readCityTag() {
        // The tag is the same value getCity returns.
        return UserManager.getCity();
    }

    public static String getCityName() {
        return UserManager.getCityName();
    }

    public static String readCityName() {
        return UserManager.getCityName();
    }

    public static boolean isTipShown() {
        // Uses Boolean.parseBoolean, so an unset value, or any value other than "true", reads as
        // false.
        return flag("tip_shown");
    }

    public static void setTipShown(boolean shown) {
        setFlag("tip_shown", shown);
    }

    public static boolean isMineTabVisited() {
        return flag("mine_tab_visited");
    }

    public static void setMineTabVisited(boolean visited) {
        setFlag("mine_tab_visited", visited);
    }

    public static boolean isPrivacyAccepted() {
        return flag("privacy_accepted");
    }

    public static void setPrivacyAccepted(boolean accepted) {
        setFlag("privacy_accepted", accepted);
    }

    public static void setSplashStarted(boolean started) {
        setFlag("splash_started", started);
    }

    public static void setLiveRoomPopupShow(boolean show) {
        setFlag("live_room_popup_show", show);
    }

    public static String getIpLocation() {
        return UserManager.getData("ip_location");
    }

    public static void setIpLocation(String url) {
        put("ip_location", url);
    }

    public static String getSavedVersion() {
        return UserManager.getData("saved_version");
    }

    public static void setSavedVersion(String version) {
        put("saved_version", version);
    }

    public static void setUserAgent(String userAgent) {
        put("user_agent", userAgent);
    }

    public static void saveStageCode(String stageCode) {
        put("stage_code", stageCode);
    }

    public static long readLuckyPopupTime() {
        return time("lucky_popup_time");
    }

    public static void saveLuckyPopupTime(long time) {
        // Stored as decimal text; readLuckyPopupTime parses it back, and reads 0 when nothing was
        // saved.
        put("lucky_popup_time", String.valueOf(time));
    }

    public static long readVersionPopupTime() {
        return time("version_popup_time");
    }

    public static void saveVersionPopupTime(long time) {
        put("version_popup_time", String.valueOf(time));
    }

    /** When the advertising pop-up of a home tab was last shown (0 = never). */
    public static long readAdPopupShowTime(int tab) {
        // The tab number is part of the key, so each tab keeps its own time; for example, tab 2
        // uses ad_popup_show_time_2.
        return time("ad_popup_show_time_" + tab);
    }

    public static void saveAdPopupShowTime(int tab, long time) {
        // The time is stored as decimal text and read back by readAdPopupShowTime for the same
        // tab.
        put("ad_popup_show_time_" + tab, String.valueOf(time));
    }

    /** The picture of the advertising pop-up last shown on a home tab. */
    public static String readAdPopupImage(int tab) {
        return UserManager.getData("ad_popup_image_" + tab);
    }

    public static void saveAdPopupImage(int tab, String imageUrl) {
        put("ad_popup_image_" + tab, imageUrl);
    }

    /** The channel the app was distributed through. */
    public static String getChannel() {
        return com.selsavex.zixun.util.ChannelUtils.getChannel();
    }

    /** When the ask-to-open-notifications dialog last showed; UserManager.setOpenPushShowTime writes it. */
    public static long getOpenPushShowTime() {
        // Reads the same long-as-text form as the other popup times, so it is 0 until a time is
        // written.
        return time("open_push_show_time");
    }

    /** The home channel the app opens on (the server's app index); empty until one is stored. */
    public static String readAppIndex() {
        return UserManager.readAppIndex();
    }

    /** Days to wait between two showings of the ask-to-open-notifications dialog (1 if unset). */
    public static int getMessagePopupTimes() {
        String value = UserManager.getData("message_popup_times");
        // A stored "3" gives 3 and an empty value gives 1; setMessagePopupTimes stores only digits
        // or empty text.
        return value.isEmpty() ? 1 : Integer.parseInt(value);
    }

    /** Whether the user closed the home feed's sign-in bar. */
    public static boolean isLoginTipClosed() {
        return flag("login_tip_closed");
    }

    public static void setLoginTipClosed(boolean closed) {
        setFlag("login_tip_closed", closed);
    }

    /** The extra home tabs the server configures (live, web pages); empty when none is stored. */
    public static java.util.List<com.selsavex.zixun.model.home.LiveTabConfigEntity.Detail> readLiveTabConfig(Context context) {
        String json = UserManager.getData("live_tab_config");
        // Empty storage skips parsing. A null parse result, like empty storage, becomes a new
        // empty list, so callers never get null.
        java.util.List<com.selsavex.zixun.model.home.LiveTabConfigEntity.Detail> config = json.isEmpty() ? null
                : JsonUtils.<java.util.List<com.selsavex.zixun.model.home.LiveTabConfigEntity.Detail>>fromJson(json,
                new com.google.gson.reflect.TypeToken<java.util.List<com.selsavex.zixun.model.home.LiveTabConfigEntity.Detail>>() {}.getType());
        return config == null ? new java.util.ArrayList<>() : config;
    }

    public static void setLiveTabConfig(java.util.List<com.selsavex.zixun.model.home.LiveTabConfigEntity.Detail> config) {
        // A null list is stored as empty text, which readLiveTabConfig reads back as an empty
        // list.
        UserManager.saveLiveTabConfig(MyApp.getAppContext(), config == null ? "" : JsonUtils.toJson(config));
    }

    public static boolean isNotifyTaskReported() {
        return flag("notify_task_reported");
    }

    public static void setNotifyTaskReported(boolean reported) {
        setFlag("notify_task_reported", reported);
    }

    /** True on the app's first start only: the first call records the start. */
    public static boolean isFirstLaunch() {
        // Reading sets the flag, so only the very first call ever returns true, even within one
        // run; callers must keep that result.
        if (flag("launched")) {
            return false;
        }
        setFlag("launched", true);
        return true;
    }

    /** Keeps the splash ads the server gave (shown on the next starts). */
    public static void saveSplashAds(AdEntity ads) {
        // Null clears the stored ads, so getSplashAd then returns null.
        put("splash_ads", ads == null ? "" : JsonUtils.toJson(ads));
    }

    /** The splash ad to show now: the first kept one whose time window (if any) holds this moment; null for none. */
    public static AdEntity.AdItem getSplashAd(Context context) {
        String json = UserManager.getData("splash_ads");
        // No stored ads, or ads that parse with no records, mean there is no splash ad.
        AdEntity ads = json.isEmpty() ? null : JsonUtils.fromJson(json, AdEntity.class);
        if (ads == null || ads.getRecords() == null) {
            return null;
        }
        // Times are compared as text. This pattern is fixed-width and zero-padded, so text order
        // equals time order as long as the ad times use the same pattern.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
        for (AdEntity.AdItem item : ads.getRecords()) {
            // Items without a picture are skipped and never shown.
            if (item == null || android.text.TextUtils.isEmpty(item.getImageUrl())) {
                continue;
            }
            // A blank start counts as started and a blank end as never ending. An end equal to now
            // still shows, since only a strictly earlier end counts as ended.
            boolean started = android.text.TextUtils.isEmpty(item.getStartTime()) || item.getStartTime().compareTo(now) <= 0;
            boolean ended = !android.text.TextUtils.isEmpty(item.getEndTime()) && item.getEndTime().compareTo(now) < 0;
            if (started && !ended) {
                return item;
            }
        }
        return null;
    }

    /** The server's switch for uploading statistics (TJJ_UPLOAD_SWITCH). */
    public static void setTjjUploadSwitch(String value) {
        put("tjj_upload_switch", value);
    }

    /** The user id the statistics carry: the logged-in user's id, or the device id while the upload switch is off or no one is logged in. */
    public static String getTrackUserId() {
        String userId = getUserId();
        // The switch is on for "1", or for "true" in any case. With the switch on and a user id of
        // 42 the result is 42, while "0" or a logged-out user gives the device id.
        boolean upload = "1".equals(UserManager.getData("tjj_upload_switch")) || "true".equalsIgnoreCase(UserManager.getData("tjj_upload_switch"));
        return upload && !android.text.TextUtils.isEmpty(userId) ? userId : getDeviceId();
    }

    /** Days between two showings of the ask-to-open-notifications dialog, as the server sets them. */
    public static void setMessagePopupTimes(String value) {
        // A null clears the value to empty and digits such as "7" are stored. Anything else, such
        // as "-1" or "2d", is ignored and the earlier value stays.
        if (value == null || value.matches("\\d+")) {
            put("message_popup_times", value == null ? "" : value);
        }
    }

    private static boolean flag(String key) {
        return Boolean.parseBoolean(UserManager.getData(key));
    }

    private static void setFlag(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    private static long time(String key) {
        String value = UserManager.getData(key);
        // An empty value reads as 0, for example before a popup time is first saved.
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    /** The home feed's login row shows while the user is not logged in. */
    public static boolean shouldShowLogin() {
        return !isLogin();
    }

    /** The area flag the home feed's statistics carry: the chosen city's tag. */
    public static String areaCode() {
        return readCityTag();
    }

    /** The kind of recommendation (tuijian_type) the user's feed was set to; empty for the default. */
    public static String recommendType() {
        return UserManager.getData("tuijian_type");
    }

    private static void put(String key, String value) {
        UserManager.saveData(Collections.singletonMap(key, value));
    }
}
