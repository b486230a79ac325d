package com.amap.api.location;

/** Stand-in for the AMap (Gaode) Location SDK's listener (device/server SDK, not used from Maven here). */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
