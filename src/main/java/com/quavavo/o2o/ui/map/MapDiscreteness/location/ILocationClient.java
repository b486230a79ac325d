package com.quavavo.o2o.ui.map.MapDiscreteness.location;

import com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.entity.SimpleAddress;
import com.quavavo.o2o.ui.map.utils.IDestory;

/**
 * Location source that reports to one listener; onDestory from IDestory releases it.
 */
public interface ILocationClient extends IDestory {
    void registerLocationListene(LocationListene listene);

    void startLocation();

    void stopLocation();

    /**
     * Two callbacks: raw coordinates, and the same result as a SimpleAddress.
     */
    interface LocationListene {
        void onLocation(boolean succuss, int errorCode, String errorMsg, double latitude, double longigure);

        void onLocation(boolean succuss, int errorCode, String errorMsg, SimpleAddress address);
    }
}
