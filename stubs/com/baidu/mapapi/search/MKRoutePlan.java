package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the old Baidu Map SDK's route plan (device/server SDK, not on Maven Central). */
public class MKRoutePlan {
    private final List<MKRoute> routes = new ArrayList<>();

    public int getNumRoutes() { return routes.size(); }

    public MKRoute getRoute(int index) { return routes.get(index); }
}
