/*
 * One static call does both steps in order: CityManager saves the city first, then the app's
 * tracker sends a city_select event with the city's pinyin as the object id and the source as a
 * value.
 */
package com.selsavex.zixun;

import com.segment.analytics.ObjectInfo;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.util.CityManager;

/**
 * Makes a city the user's city, recording how it was chosen (picked from the list, a city tag, the
 * phone's location): the city is stored as the current and a last-used city, and the choice is
 * reported.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void track(CityInfo city, String source) {
        CityManager.saveLastUsedCity(city);
        MyApp.getInstance().getTracker().trackEvent("city_select",
                new ObjectInfo().putObjectId(city.getPinyin()).putValue("source", source));
    }
}
