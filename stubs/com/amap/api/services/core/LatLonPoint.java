package com.amap.api.services.core;

/** Stand-in for the AMap (Gaode) Search SDK's coordinate (device/server SDK, not used from Maven here). */
public class LatLonPoint {
    private double latitude;
    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }
}
