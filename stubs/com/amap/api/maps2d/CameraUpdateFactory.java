package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

/** Stand-in for the AMap (Gaode) 2D Map SDK's camera change factory (device/server SDK, not used from Maven here). */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
