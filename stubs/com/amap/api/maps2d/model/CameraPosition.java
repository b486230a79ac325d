package com.amap.api.maps2d.model;

/** Stand-in for the AMap (Gaode) 2D Map SDK's camera state (device/server SDK, not used from Maven here). */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
