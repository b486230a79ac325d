package com.amap.api.maps2d;

import android.graphics.Bitmap;
import android.location.Location;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;

/**
 * Stand-in for the Gaode (AMap) 2D map SDK's map (device/server SDK, not on Maven Central): it
 * keeps its camera and location settings, activates its location source when the location layer
 * is turned on and follows the fixes it gives; no map is drawn, so a screenshot is a blank picture.
 */
public class AMap {
    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    private CameraPosition camera = new CameraPosition(new LatLng(39.908823, 116.397470), 10f);
    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle;

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) { camera = update.applyTo(camera); }

    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }

    public void setLocationSource(LocationSource source) { locationSource = source; }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public void getMapScreenShot(OnMapScreenShotListener listener) {
        listener.onMapScreenShot(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }
}
