package com.quavavo.o2o.ui.map.event;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Immutable share result; exactly one of bitmap or shellUri is set and the other is null.
 */
public class PositionEvent {
    public final double lat;
    public final double lng;
    public final String poi;
    public final Bitmap bitmap;
    public final Uri shellUri;
    public final long requestId;

    public PositionEvent(double lat, double lng, String poi, Bitmap bitmap, long requestId) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
        this.bitmap = bitmap;
        this.requestId = requestId;
        shellUri = null;
    }

    public PositionEvent(double lat, double lng, String poi, Uri shellUri, long requestId) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
        this.shellUri = shellUri;
        this.requestId = requestId;
        bitmap = null;
    }
}
