package com.amap.api.maps2d.model;

/** Stand-in for the Gaode (AMap) 2D map SDK's marker image: the drawable resource it is made of. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
