package com.amap.api.services.geocoder;

/** Stand-in for the Gaode (AMap) search SDK's reverse geocoding result. */
public class RegeocodeResult {
    public RegeocodeAddress getRegeocodeAddress() { return null; }
}
