package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu Map SDK's driving route request (device/server SDK, not on Maven Central). */
public class DrivingRoutePlanOption {
    PlanNode from;
    PlanNode to;
    String city;

    public DrivingRoutePlanOption from(PlanNode from) { this.from = from; return this; }

    public DrivingRoutePlanOption to(PlanNode to) { this.to = to; return this; }

}
