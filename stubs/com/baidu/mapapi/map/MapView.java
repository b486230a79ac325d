package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's map view, both generations the app uses (getMap() of the current
 * SDK, controller and overlays of the old one). Device/server SDK, not on Maven Central: no tiles
 * are fetched or drawn; the view is an empty area that keeps the map state it is given.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<>();
    private boolean builtInZoomControls;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        overlays.clear();
    }

    // The old SDK's members

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void refresh() {
        invalidate();
    }

    public void destroy() {
        onDestroy();
    }

    /**
     * Only stored here, with no controls shown; the Baidu SDK shows its zoom buttons on the map.
     */
    public void setBuiltInZoomControls(boolean on) {
        builtInZoomControls = on;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
