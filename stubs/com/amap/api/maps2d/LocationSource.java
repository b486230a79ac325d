package com.amap.api.maps2d;

import android.location.Location;

/** Stand-in for the AMap (Gaode) 2D Map SDK's location source interface (device/server SDK, not used from Maven here). */
public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
