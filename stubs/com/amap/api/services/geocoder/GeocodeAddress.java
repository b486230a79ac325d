package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for the Gaode (AMap) search SDK's place found for an address; the stand-in finds none. */
public class GeocodeAddress {
    public String getFormatAddress() { return null; }

    public String getProvince() { return null; }

    public String getCity() { return null; }

    public String getDistrict() { return null; }

    public String getAdcode() { return null; }

    public LatLonPoint getLatLonPoint() { return null; }
}
