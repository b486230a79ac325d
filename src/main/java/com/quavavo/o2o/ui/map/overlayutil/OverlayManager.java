/*
 * Keeps one route line and an added flag for a Baidu map. Subclasses store their typed line
 * through setLine. addToMap marks the overlay added only when a line is set, and removeFromMap
 * clears the flag. zoomToSpan animates the map to one fixed zoom, and only while the flag is set,
 * so it must follow addToMap to have any effect.
 */
package com.quavavo.o2o.ui.map.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.RouteLine;

/**
 * A route drawn on a Baidu map: set its line, add it to the map, and zoom the map out to the
 * route's scale; the map hands the clicks on its markers here.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    /** The zoom level a city route is seen whole at. */
    private static final float ROUTE_ZOOM = 13f;

    protected final BaiduMap baiduMap;
    private RouteLine<?> line;
    private boolean added;

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    protected void setLine(RouteLine<?> line) {
        this.line = line;
    }

    public RouteLine<?> getLine() {
        return line;
    }

    public final void addToMap() {
        // With no line set, the overlay stays not added, so a later zoomToSpan does nothing.
        added = line != null;
    }

    public final void removeFromMap() {
        added = false;
    }

    public boolean isAdded() {
        return added;
    }

    public void zoomToSpan() {
        // The zoom level is the same for every route; the line's points are not read here.
        if (added) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(ROUTE_ZOOM));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every marker click is reported as not handled here.
        return false;
    }
}
