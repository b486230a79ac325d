package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the old Baidu Map SDK's search (device/server SDK, not on Maven Central). With no map
 * service here every search is answered, on the main thread, with no result and the SDK's network
 * error code (2).
 */
public class MKSearch {
    public static final int EBUS_TIME_FIRST = 3;
    public static final int ECAR_TIME_FIRST = 0;
    static final int NETWORK_ERROR = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKSearchListener listener;
    private int drivingPolicy;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    public int setDrivingPolicy(int policy) {
        // The stored policy changes nothing here, while in the SDK it picks the strategy for
        // driving searches.
        drivingPolicy = policy;
        return 0;
    }

    public int reverseGeocode(GeoPoint point) {
        handler.post(() -> { if (listener != null) listener.onGetAddrResult(null, NETWORK_ERROR); });
        return 0;
    }

    public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        handler.post(() -> { if (listener != null) listener.onGetDrivingRouteResult(null, NETWORK_ERROR); });
        return 0;
    }

    public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        handler.post(() -> { if (listener != null) listener.onGetWalkingRouteResult(null, NETWORK_ERROR); });
        return 0;
    }

    public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
        handler.post(() -> { if (listener != null) listener.onGetTransitRouteResult(null, NETWORK_ERROR); });
        return 0;
    }

    public void destory() {
        listener = null;
    }
}
