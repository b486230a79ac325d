package com.amap.api.maps2d.model;

/** Stand-in for the AMap (Gaode) 2D Map SDK's "my location" style (device/server SDK, not used from Maven here). */
public class MyLocationStyle {
    private BitmapDescriptor icon;
    private int strokeColor;
    private int radiusFillColor;
    private float strokeWidth;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { this.icon = icon; return this; }

    public MyLocationStyle strokeColor(int color) { strokeColor = color; return this; }

    public MyLocationStyle radiusFillColor(int color) { radiusFillColor = color; return this; }

    public MyLocationStyle strokeWidth(float width) { strokeWidth = width; return this; }
}
