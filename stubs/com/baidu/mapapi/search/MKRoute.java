package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Stand-in for the old Baidu Map SDK's route (device/server SDK, not on Maven Central). */
public class MKRoute {
    private GeoPoint start;
    private GeoPoint end;
    private int distance;

    public GeoPoint getStart() { return start; }

    public GeoPoint getEnd() { return end; }

    public int getDistance() { return distance; }
}
