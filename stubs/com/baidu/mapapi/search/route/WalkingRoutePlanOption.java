package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu Map SDK's walking route request (device/server SDK, not on Maven Central). */
public class WalkingRoutePlanOption {
    PlanNode from;
    PlanNode to;
    String city;

    public WalkingRoutePlanOption from(PlanNode from) { this.from = from; return this; }

    public WalkingRoutePlanOption to(PlanNode to) { this.to = to; return this; }

}
