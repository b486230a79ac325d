package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

/** Stand-in for the Gaode (AMap) 2D map SDK's camera moves. */
public class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng latLng) { return new CameraUpdate(latLng, null); }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) { return new CameraUpdate(latLng, zoom); }

    public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(null, zoom); }
}
