package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu Map SDK's marker (device/server SDK, not on Maven Central). */
public final class Marker {
    private LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }
}
