package com.baidu.location;

/** Stand-in for the Baidu Location SDK's listener (device/server SDK, not on Maven Central). */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    default void onReceivePoi(BDLocation location) {
    }
}
