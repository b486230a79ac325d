package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu Map SDK's route search (device/server SDK, not on Maven Central). With no
 * map service here each search is answered, on the main thread, with an empty result whose error is
 * NETWORK_ERROR.
 */
public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        handler.post(() -> { if (listener != null) listener.onGetDrivingRouteResult(new DrivingRouteResult(SearchResult.ERRORNO.NETWORK_ERROR)); });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        handler.post(() -> { if (listener != null) listener.onGetWalkingRouteResult(new WalkingRouteResult(SearchResult.ERRORNO.NETWORK_ERROR)); });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        handler.post(() -> { if (listener != null) listener.onGetTransitRouteResult(new TransitRouteResult(SearchResult.ERRORNO.NETWORK_ERROR)); });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
