package com.selsavex.zixun.event;

import com.selsavex.zixun.model.city.CityInfo;

/**
 * Event carrying the city that was chosen; the city may be null.
 */
public class CityEvent {

    private CityInfo city;

    public CityEvent(CityInfo city) {
        this.city = city;
    }

    public CityInfo getCity() {
        return city;
    }
}
