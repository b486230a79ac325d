package com.baidu.mapapi.search;

/** Stand-in for the old Baidu Map SDK's MKShareUrlResult (device/server SDK, not on Maven Central); the stand-in search never produces one. */
public class MKShareUrlResult {
}
