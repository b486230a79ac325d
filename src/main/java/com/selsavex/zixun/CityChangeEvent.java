/*
 * The city is fixed by the constructor and is never checked for null.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.city.CityInfo;

/** Posted when the city the app shows content for has changed. */
public class CityChangeEvent {
    private final CityInfo cityInfo;

    public CityChangeEvent(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }
}
