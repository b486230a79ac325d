package com.amap.api.maps2d.model;

/** Stand-in for the Gaode (AMap) 2D map SDK's marker image factory. */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
