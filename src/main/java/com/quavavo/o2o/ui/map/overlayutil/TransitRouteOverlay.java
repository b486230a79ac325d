/*
 * Holds a transit route line for the map; setData passes it to the shared line that addToMap and
 * zoomToSpan check.
 */
package com.quavavo.o2o.ui.map.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * A transit route on a Baidu map.
 */
public class TransitRouteOverlay extends OverlayManager {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransitRouteLine line) {
        setLine(line);
    }
}
