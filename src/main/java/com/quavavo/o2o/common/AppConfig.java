/*
 * Serves stored key/value strings, the chosen city, login state and user id by delegating every
 * call to the DataManager singleton, which store() fetches anew on each call. AppConfig holds no
 * data of its own, so every value is whatever DataManager has at that moment. Several methods are
 * pairs with the same result: getValue and getString, getCity and getCityName, isLogin and
 * isLoggedIn. getScreenWidth reads the display metrics of the given context and touches no stored
 * data.
 */
package com.quavavo.o2o.common;

import java.util.HashMap;

/**
 * The user's stored values and chosen city, under the names the newer screens use; kept in the
 * DataManager's store.
 */
public class AppConfig {
    /**
     * Created eagerly when the class loads; every caller shares this one object.
     */
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    private DataManager store() {
        return DataManager.getInstance();
    }

    /** The stored value, "" when there is none. */
    public String getString(String key) {
        return store().readTempData(key);
    }

    public void putString(String key, String value) {
        store().saveTempData(key, value);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public void putValue(String key, String value) {
        putString(key, value);
    }

    public void saveMap(HashMap<String, String> values) {
        store().saveTempData(values);
    }

    public String getCity() {
        return store().readCityName();
    }

    public String getCityName() {
        return store().readCityName();
    }

    public String getCityTag() {
        return store().readCityTag();
    }

    public boolean isLogin() {
        return store().isLogin();
    }

    public boolean isLoggedIn() {
        return store().isLogin();
    }

    public String getUserId() {
        return store().getUserId();
    }

    /** Who the user is while nobody is logged in: the device. */
    public String getFallbackId() {
        return DataManager.getDeviceId();
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
