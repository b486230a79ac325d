package com.amap.api.maps2d.model;

/** Stand-in for the Gaode (AMap) 2D map SDK's style of the user's location dot. */
public class MyLocationStyle {
    private BitmapDescriptor icon;
    private int strokeColor;
    private int radiusFillColor;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { this.icon = icon; return this; }

    public MyLocationStyle strokeColor(int color) { strokeColor = color; return this; }

    public MyLocationStyle radiusFillColor(int color) { radiusFillColor = color; return this; }

    public MyLocationStyle strokeWidth(float width) { return this; }
}
