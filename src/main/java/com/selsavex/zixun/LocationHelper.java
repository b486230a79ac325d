/*
 * Holds the app's one location client and the latest coordinates that screens write into it, and
 * turns those coordinates into a city by asking the server. Latitude and longitude are volatile,
 * so a fix set on one thread is seen when locateCity reads it on another. The client is created
 * lazily under the instance lock. startLocation registers a listener and starts the shared client.
 * locateCity answers on the main thread in every case: success, failure or no position.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.GeoCityEntity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The device's last known position, as the location screens set it; the requests that list
 * things near the user send it, and the city it lies in is asked of the server (city/geo).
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
            // Built on the application instance, so the client is not tied to the screen that
            // first asked for it.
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

    /** Told the city the device is in, or null when it can't be told. */
    /** Starts locating; the listener hears each fix until it is unregistered or the client stops. */
    public void startLocation(BDLocationListener listener) {
        LocationClient client = getLocationClient();
        // Every call registers its listener on the same shared client before starting it.
        client.registerLocationListener(listener);
        client.start();
    }

    public interface CityListener {
        void onCityResolved(CityInfo city);
    }

    /** Asks the server which city the last known position lies in; without a position, null. */
    public void locateCity(final CityListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // 0,0 is the fields' initial value and is taken as "no position yet". The null still goes
        // through the handler, so the listener is always called back later on the main thread,
        // never inside this call.
        if (latitude == 0 && longitude == 0) {
            main.post(() -> listener.onCityResolved(null));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        ApiProvider.getApiService().lookupGeoCity(params).enqueue(new Callback<GeoCityEntity>() {
            @Override
            public void onResponse(Call<GeoCityEntity> call, Response<GeoCityEntity> response) {
                GeoCityEntity geo = response.body();
                CityInfo city = null;
                // Only a successful reply with a non-empty getAreaCn builds a CityInfo. Any other
                // reply hands the listener null, just as a network failure does.
                if (geo != null && geo.isSuccess() && !TextUtils.isEmpty(geo.getAreaCn())) {
                    city = new CityInfo();
                    city.setCityName(geo.getAreaCn());
                    city.setPinyin(geo.getAreaPy());
                    city.provinceOmit = geo.getProvinceOmit();
                    city.districtOmit = geo.getDistrictOmit();
                }
                final CityInfo result = city;
                // Posting through the same main-thread handler gives the listener the same thread
                // for every outcome.
                main.post(() -> listener.onCityResolved(result));
            }

            @Override
            public void onFailure(Call<GeoCityEntity> call, Throwable t) {
                main.post(() -> listener.onCityResolved(null));
            }
        });
    }
}
