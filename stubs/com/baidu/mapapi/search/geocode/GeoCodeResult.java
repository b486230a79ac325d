package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu Map SDK's geocoding result (device/server SDK, not on Maven Central). */
public class GeoCodeResult extends SearchResult {
    private LatLng location;
    private String address;

    public GeoCodeResult(ERRORNO error) {
        super(error);
    }

    public LatLng getLocation() { return location; }

    public String getAddress() { return address; }
}
