/*
 * Holds a walking route line for the map; setData passes it to the shared line that addToMap and
 * zoomToSpan check.
 */
package com.quavavo.o2o.ui.map.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * A walking route on a Baidu map.
 */
public class WalkingRouteOverlay extends OverlayManager {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        setLine(line);
    }
}
