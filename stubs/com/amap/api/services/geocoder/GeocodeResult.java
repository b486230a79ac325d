package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Gaode (AMap) search SDK's geocoding result. */
public class GeocodeResult {
    public List<GeocodeAddress> getGeocodeAddressList() { return new ArrayList<>(); }
}
