package com.selsavex.zixun;

import com.baidu.location.LocationClient;

/**
 * The device's last known position, as the location screens set it; the requests that list
 * things near the user send it.
 */
public final class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    private volatile double latitude;
    private volatile double longitude;
    private LocationClient locationClient;

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /** The app's one location client; screens register their listener and start it. */
    public synchronized LocationClient getLocationClient() {
        if (locationClient == null) {
            locationClient = new LocationClient(MyApp.getInstance());
        }
        return locationClient;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
