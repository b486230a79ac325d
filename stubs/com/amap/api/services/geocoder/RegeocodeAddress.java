package com.amap.api.services.geocoder;

/** Stand-in for the Gaode (AMap) search SDK's address of a point; the stand-in finds none. */
public class RegeocodeAddress {
    public String getFormatAddress() { return null; }

    public String getProvince() { return null; }

    public String getCity() { return null; }

    public String getCityCode() { return null; }

    public String getDistrict() { return null; }

    public Object getStreetNumber() { return ""; }

    public String getAdCode() { return null; }
}
