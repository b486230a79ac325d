package com.amap.api.services.core;

/** Stand-in for the Gaode (AMap) search SDK's point (device/server SDK, not on Maven Central). */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }
}
