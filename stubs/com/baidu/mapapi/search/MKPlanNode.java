package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Stand-in for the old Baidu Map SDK's route end point (device/server SDK, not on Maven Central). */
public class MKPlanNode {
    public String name;
    public GeoPoint pt;
}
