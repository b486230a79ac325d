package com.baidu.mapapi.map;

/** Stand-in for the old Baidu Map SDK's "my location" layer (device/server SDK, not on Maven Central): keeps its data. */
public class MyLocationOverlay extends Overlay {

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    private final MapView mapView;
    private LocationData data;
    private LocationMode mode = LocationMode.NORMAL;

    public MyLocationOverlay(MapView mapView) {
        this.mapView = mapView;
    }

    public void setData(LocationData data) { this.data = data; }

    public LocationData getMyLocation() { return data; }

    public void setLocationMode(LocationMode mode) { this.mode = mode; }

    public LocationMode getLocationMode() { return mode; }

    public void enableCompass() { }

    /** The location mark's icon; nothing is drawn here. */
    public void setMarker(android.graphics.drawable.Drawable marker) { }

    /** Called when the location mark is tapped; the map here takes no taps. */
    protected boolean dispatchTap() {
        return false;
    }
}
