package com.baidu.mapapi.map;

/** Stand-in for the old Baidu Map SDK's overlay base class (device/server SDK, not on Maven Central). */
public class Overlay {
}
