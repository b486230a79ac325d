package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu Map SDK's camera change (device/server SDK, not on Maven Central). */
public final class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;
    private final MapStatus status;

    MapStatusUpdate(LatLng target, Float zoom, MapStatus status) {
        this.target = target;
        this.zoom = zoom;
        this.status = status;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return status;
        }
        return new MapStatus(target != null ? target : current.target, zoom != null ? zoom : current.zoom);
    }
}
