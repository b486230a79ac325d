package com.amap.api.maps2d.model;

/** Stand-in for the Gaode (AMap) 2D map SDK's camera: where the map looks and how close. */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
