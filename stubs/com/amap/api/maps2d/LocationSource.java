package com.amap.api.maps2d;

import android.location.Location;

/** Stand-in for the Gaode (AMap) 2D map SDK's source of the user's location for the map. */
public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
