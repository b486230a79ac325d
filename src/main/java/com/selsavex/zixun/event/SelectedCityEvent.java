package com.selsavex.zixun.event;

import com.selsavex.zixun.model.city.CityInfo;

/**
 * Event carrying the city the user selected.
 */
public class SelectedCityEvent {

    private CityInfo city;

    public SelectedCityEvent(CityInfo city) {
        this.city = city;
    }

    public CityInfo getCity() {
        return city;
    }
}
