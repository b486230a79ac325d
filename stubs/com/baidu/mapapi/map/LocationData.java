package com.baidu.mapapi.map;

/** Stand-in for the old Baidu Map SDK's "my location" data (device/server SDK, not on Maven Central). */
public class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;
    public float speed;
    public int satellitesNum;
}
