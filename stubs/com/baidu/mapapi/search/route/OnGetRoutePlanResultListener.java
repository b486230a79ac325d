package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu Map SDK's route search listener (device/server SDK, not on Maven Central). */
public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);
}
