package com.amap.api.maps2d.model;

/** Stand-in for the AMap (Gaode) 2D Map SDK's marker image (device/server SDK, not used from Maven here). */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
