package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the old Baidu Map SDK's transit search result (device/server SDK, not on Maven Central); the stand-in search never produces one. */
public class MKTransitRouteResult {
    private final List<MKTransitRoutePlan> plans = new ArrayList<>();

    public int getNumPlan() { return plans.size(); }

    public MKTransitRoutePlan getPlan(int index) { return plans.get(index); }
}
