package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Stand-in for the old Baidu Map SDK's popup layer (device/server SDK, not on Maven Central): keeps what is shown. */
public class PopupOverlay extends Overlay {
    private final MapView mapView;
    private final PopupClickListener listener;
    private Bitmap bitmap;
    private GeoPoint point;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
        this.mapView = mapView;
        this.listener = listener;
    }

    /**
     * Draws nothing and ignores yOffset; the SDK shows the popup on the map.
     */
    public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
        this.bitmap = bitmap;
        this.point = point;
    }

    public void hidePop() {
        bitmap = null;
        point = null;
    }
}
