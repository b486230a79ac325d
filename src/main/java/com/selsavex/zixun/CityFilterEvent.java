/*
 * Holds only the city name, which is public and mutable and set by the constructor.
 */
package com.selsavex.zixun;

/**
 * The complaint list is filtered by this city.
 */
public class CityFilterEvent {
    public String cityName;

    public CityFilterEvent(String city) {
        this.cityName = city;
    }
}
