package com.selsavex.zixun;

import com.selsavex.zixun.model.city.CityInfo;

/**
 * The user picked another city (in the city list or a city tag); pages filtered by city reset.
 */
public class CityChangedEvent {
    private final CityInfo cityInfo;

    public CityChangedEvent(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }
}
