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
    private LocationClient client;

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /** The location service's client the screens that place what they write start and stop. */
    public synchronized LocationClient getClient() {
        if (client == null) {
            client = new LocationClient(AppContext.getContext());
        }
        return client;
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
