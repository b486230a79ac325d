/*
 * Carries one CityInfo, fixed by the constructor and never checked for null.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.city.CityInfo;

/**
 * The city picked in the city list for a React page that asked for one.
 */
public class CityRnPickedEvent {
    private final CityInfo cityInfo;

    public CityRnPickedEvent(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }
}
