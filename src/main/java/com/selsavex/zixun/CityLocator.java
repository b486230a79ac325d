/*
 * An eagerly created singleton with two entry points. locateByIp asks LocationHelper to resolve
 * the city. locateByGps first takes one position fix and stores its coordinates on LocationHelper,
 * then goes on to locateByIp, so both paths end in the same city lookup and the same listener
 * call.
 */
package com.selsavex.zixun;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.selsavex.zixun.model.city.CityInfo;

/**
 * Finds the city the device is in: by a fresh position fix (GPS), or from what the server can
 * tell without one (IP). The listener is told on the main thread, with null when no city was found.
 */
public final class CityLocator {
    private static final CityLocator INSTANCE = new CityLocator();

    public interface OnCityLocatedListener {
        void onCityLocated(CityInfo cityInfo);
    }

    private CityLocator() {
    }

    public static CityLocator getInstance() {
        return INSTANCE;
    }

    public void locateByGps(final OnCityLocatedListener listener) {
        final LocationClient client = LocationHelper.getInstance().getLocationClient();
        // The listener is registered before the client starts, so the first fix is not missed. On
        // that fix it removes itself and stops the client, so each call takes exactly one fix.
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.unRegisterLocationListener(this);
                client.stop();
                // A null fix keeps the earlier coordinates, and the city lookup still runs.
                if (location != null) {
                    LocationHelper.getInstance().setLatitude(location.getLatitude());
                    LocationHelper.getInstance().setLongitude(location.getLongitude());
                }
                locateByIp(listener);
            }
        });
        client.start();
    }

    public void locateByIp(final OnCityLocatedListener listener) {
        LocationHelper.getInstance().locateCity(new LocationHelper.CityListener() {
            @Override
            public void onCityResolved(CityInfo city) {
                listener.onCityLocated(city);
            }
        });
    }
}
