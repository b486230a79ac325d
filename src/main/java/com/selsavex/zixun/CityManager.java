/*
 * The source is kept under a single key in UserManager's data store, and the pinyin is read from
 * AppSettings. saveCity hands the city to the util package's CityManager first, then records where
 * the choice came from.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.util.AppSettings;

import java.util.Collections;

/** The city the app shows content for, and where the choice came from (GPS, IP, the user). */
public final class CityManager {
    private static final String SOURCE = "city_source";

    private CityManager() {
    }

    /** The stored city's pinyin; empty when no city has been chosen yet. */
    public static String getPinyin() {
        return AppSettings.getDecryptedPref("CITY_PINYIN");
    }

    public static String getSource() {
        return UserManager.getData(SOURCE);
    }

    public static void setSource(String source) {
        // singletonMap holds exactly one entry, so only the source key is passed to saveData.
        UserManager.saveData(Collections.singletonMap(SOURCE, source));
    }

    public static void saveCity(CityInfo cityInfo, String source) {
        com.selsavex.zixun.util.CityManager.saveLastUsedCity(cityInfo);
        setSource(source);
    }
}
