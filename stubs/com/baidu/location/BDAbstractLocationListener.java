package com.baidu.location;

/** Stand-in for the Baidu Location SDK's listener base class (device/server SDK, not on Maven Central). */
public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
