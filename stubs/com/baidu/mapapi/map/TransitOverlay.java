package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKTransitRoutePlan;

/** Stand-in for the old Baidu Map SDK's transit route layer (device/server SDK, not on Maven Central): keeps the plan. */
public class TransitOverlay extends Overlay {
    private MKTransitRoutePlan plan;

    public TransitOverlay(Activity activity, MapView mapView) {
    }

    public void setData(MKTransitRoutePlan plan) { this.plan = plan; }

    /**
     * Always 0; the SDK gives the plan's span.
     */
    public int getLatSpanE6() { return 0; }

    public int getLonSpanE6() { return 0; }
}
