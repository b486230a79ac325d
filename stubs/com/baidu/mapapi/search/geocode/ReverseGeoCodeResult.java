package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu Map SDK's reverse geocoding result (device/server SDK, not on Maven Central). */
public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private String address;

    public ReverseGeoCodeResult(ERRORNO error, LatLng location) {
        super(error);
        this.location = location;
    }

    public LatLng getLocation() { return location; }

    public String getAddress() { return address; }
}
