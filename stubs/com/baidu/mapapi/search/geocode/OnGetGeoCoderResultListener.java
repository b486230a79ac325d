package com.baidu.mapapi.search.geocode;

/** Stand-in for the Baidu Map SDK's geocoding listener (device/server SDK, not on Maven Central). */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
