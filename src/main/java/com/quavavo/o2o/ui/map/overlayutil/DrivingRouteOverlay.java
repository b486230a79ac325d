/*
 * Holds a driving route line for the map; setData passes it to the shared line that addToMap and
 * zoomToSpan check.
 */
package com.quavavo.o2o.ui.map.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * A driving route on a Baidu map.
 */
public class DrivingRouteOverlay extends OverlayManager {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        setLine(line);
    }
}
