/*
 * Records the chosen city in two places: a last-used table in the ORM database, updated in place
 * by pinyin or inserted, and encrypted preferences that AppSettings.getCityName and getCityPinyin
 * read back. The pinyin also becomes the push alias and the analytics user id when those services
 * exist. Location-based city values are kept apart under LBS_ keys.
 */
package com.selsavex.zixun.util;

import com.selsavex.core.PushRegistry;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.common.AnalyticsTracker;
import com.selsavex.zixun.db.DbManager;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.LastUsedCityInfo;

import info.zenrovik.orm.SimpleOrmSQLiteHelper;

import java.util.HashMap;

public class CityManager {

    public static void saveLastUsedCity(CityInfo city) {
        String cityName = city.getCityName();
        String cityPinyin = city.getPinyin();
        SimpleOrmSQLiteHelper dbHelper = DbManager.getHelper();

        // Matching is by pinyin only, so reselecting a city refreshes its timestamp instead of
        // adding a second row.
        LastUsedCityInfo usedCity = (LastUsedCityInfo) dbHelper.query(LastUsedCityInfo.class).where("pinyin", cityPinyin, "=").first();
        if(usedCity !=null) {
            usedCity.timestamp = System.currentTimeMillis();
            dbHelper.update(usedCity);
        }else {
            dbHelper.insert(new LastUsedCityInfo(cityName, cityPinyin));
        }


        HashMap<String,String> map = new HashMap<>();
        map.put("CITY_NAME",cityName);
        map.put("CITY_PINYIN", cityPinyin);
        AppSettings.saveEncryptedMap(map);
        if (PushRegistry.getInstance() != null) {
            PushRegistry.getInstance().setAlias(cityPinyin);
        }

        AnalyticsTracker tracker = MyApp.getInstance().getSessionManager();
        if (tracker != null) {
            tracker.setUserId(cityPinyin);
        }
    }

    public static void saveLbsCity(String city, String cityPinyin) {
        HashMap<String,String> map = new HashMap<>();
        map.put("LBS_CITY_NAME",city);
        map.put("LBS_CITY_PINYIN", cityPinyin);
        AppSettings.saveEncryptedMap(map);
    }

    /**
     * Unlike AppSettings.getCityName, no default applies here and decryption errors propagate.
     */
    public static String getLbsCityName() {
        return AppSettings.getDecryptedPref("LBS_CITY_NAME");
    }

    public static String getLbsCityPinyin() {
        return AppSettings.getDecryptedPref("LBS_CITY_PINYIN");
    }
}
