package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the old Baidu Map SDK's MKWalkingRouteResult (device/server SDK, not on Maven Central); the stand-in search never produces one. */
public class MKWalkingRouteResult {
    private final List<MKRoutePlan> plans = new ArrayList<>();

    public int getNumPlan() { return plans.size(); }

    public MKRoutePlan getPlan(int index) { return plans.get(index); }
}
