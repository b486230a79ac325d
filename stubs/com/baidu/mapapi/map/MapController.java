package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Stand-in for the old Baidu Map SDK's camera controller (device/server SDK, not on Maven Central): keeps the camera. */
public class MapController {
    private final MapView view;
    private GeoPoint center;
    private float zoom = 12f;
    private boolean clickEnabled = true;

    MapController(MapView view) {
        this.view = view;
    }

    public void setZoom(float zoom) { this.zoom = zoom; }

    public float getZoomLevel() { return zoom; }

    public void enableClick(boolean enabled) { clickEnabled = enabled; }

    public void setCenter(GeoPoint point) { center = point; }

    public GeoPoint getCenter() { return center; }

    public void animateTo(GeoPoint point) { center = point; }

    /**
     * Ignores both spans here; the Baidu SDK zooms so they fit.
     */
    public void zoomToSpan(int latSpanE6, int lonSpanE6) { }
}
