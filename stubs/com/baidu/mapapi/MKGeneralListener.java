package com.baidu.mapapi;

/** Stand-in for the old Baidu Map SDK's engine state listener (device/server SDK, not on Maven Central). */
public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
