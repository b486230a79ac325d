package com.amap.api.maps2d.model;

/** Stand-in for the AMap (Gaode) 2D Map SDK's marker image factory (device/server SDK, not used from Maven here). */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
