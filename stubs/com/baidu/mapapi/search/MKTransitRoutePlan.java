package com.baidu.mapapi.search;

/** Stand-in for the old Baidu Map SDK's transit plan (device/server SDK, not on Maven Central). */
public class MKTransitRoutePlan {
    private int distance;

    public int getDistance() { return distance; }
}
