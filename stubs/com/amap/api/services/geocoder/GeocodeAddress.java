package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for the AMap (Gaode) Search SDK's geocoding address (device/server SDK, not used from Maven here). */
public class GeocodeAddress {
    private String formatAddress;
    private String province;
    private String city;
    private String district;
    private String adcode;
    private LatLonPoint latLonPoint;

    public String getFormatAddress() { return formatAddress; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getAdcode() { return adcode; }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }
}
