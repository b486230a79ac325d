package com.selsavex.zixun;

/**
 * The complaint list is filtered by this city.
 */
public class CityFilterEvent {
    public String city;

    public CityFilterEvent(String city) {
        this.city = city;
    }
}
