package com.amap.api.maps2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;

/**
 * Stand-in for the AMap (Gaode) 2D Map SDK's map controller (device/server SDK, not used from Maven
 * here). No tiles are drawn. It keeps the camera and settings; with "my location" on, it activates
 * the location source and follows the fixes it reports; a screenshot is a picture of the map view.
 */
public class AMap {

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f);
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private boolean myLocationEnabled;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }

    public void setLocationSource(LocationSource source) { locationSource = source; }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled || locationSource == null) {
            myLocationEnabled = enabled;
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom);
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) { camera = update.applyTo(camera); }

    /**
     * Jumps to the new camera at once in this stub, where the SDK moves the camera there over an
     * animation.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        view.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                        Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                listener.onMapScreenShot(bitmap);
            }
        });
    }
}
