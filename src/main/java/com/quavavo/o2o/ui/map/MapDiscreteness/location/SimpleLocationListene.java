package com.quavavo.o2o.ui.map.MapDiscreteness.location;

import com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.entity.SimpleAddress;

/**
 * No-op implementation, so callers override only the onLocation overload they need.
 */
public class SimpleLocationListene implements ILocationClient.LocationListene {

    @Override
    public void onLocation(boolean succuss, int errorCode, String errorMsg, double latitude, double longigure) {

    }

    @Override
    public void onLocation(boolean succuss, int errorCode, String errorMsg, SimpleAddress address) {

    }

}
