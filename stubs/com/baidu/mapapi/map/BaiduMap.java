package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's map controller (device/server SDK, not on Maven Central). It keeps
 * the camera, location data and listeners set on it; no map is drawn, so no marker or map click is
 * ever reported and a snapshot is a picture of the (empty) map view.
 */
public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView view;
    private MapStatus status = new MapStatus(null, 12f);
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener mapTouchListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnMapTouchListener(OnMapTouchListener listener) { mapTouchListener = listener; }

    /**
     * The callback is dropped and never called here; the Baidu SDK calls onMapLoaded once the map
     * has loaded.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) { }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationData(MyLocationData data) { locationData = data; }

    public MyLocationData getLocationData() { return locationData; }

    public MapStatus getMapStatus() { return status; }

    public void setMapStatus(MapStatusUpdate update) { status = update.applyTo(status); }

    /**
     * Applies the change at once here, the same as setMapStatus; the Baidu SDK animates the camera
     * to it.
     */
    public void animateMapStatus(MapStatusUpdate update) { setMapStatus(update); }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) { setMapStatus(update); }

    public void clear() { }

    /** Reports a picture of the map view as it is drawn. */
    public void snapshot(final SnapshotReadyCallback callback) {
        view.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                        Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                callback.onSnapshotReady(bitmap);
            }
        });
    }
}
