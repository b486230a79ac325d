package com.amap.api.maps2d.model;

/** Stand-in for the AMap (Gaode) 2D Map SDK's coordinate (device/server SDK, not used from Maven here). */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
