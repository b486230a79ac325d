package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the AMap (Gaode) Search SDK's geocoding result (device/server SDK, not used from Maven here). */
public class GeocodeResult {
    private final List<GeocodeAddress> addresses = new ArrayList<>();

    public List<GeocodeAddress> getGeocodeAddressList() { return addresses; }
}
