package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu Map SDK's driving route search result (device/server SDK, not on Maven Central). */
public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> routeLines = new ArrayList<>();

    public DrivingRouteResult(ERRORNO error) {
        super(error);
    }

    public List<DrivingRouteLine> getRouteLines() { return routeLines; }
}
