package com.quavavo.o2o.model.location;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.common.LocateManager;
import com.quavavo.o2o.common.model.LocateResult;
import com.quavavo.o2o.model.CityInfo;

public class LocationService {

    private static final String TAG = "LocationService";

    private Context ctx;

    private LocationListener listener;

    /**
     * Holds the application context so the async locate callback does not keep an activity alive.
     */
    public LocationService(Context ctx) {
        this.ctx = ctx.getApplicationContext();
    }

    public void doLocation() {
        Log.d(TAG, "开始定位...");

        // The listener is read when the result arrives, not when locating starts, so setting it
        // after doLocation still receives the result; with no listener the result is dropped.
        LocateManager.locate(ctx, new LocateManager.OnLocateListener() {
            @Override
            public void onResult(boolean success, final LocateResult result) {
                Log.d(TAG, "定位结束:" + success);

                if (listener != null) {
                    // Any failure, a null result or a missing area is reported as
                    // onLocation(null), so listeners must handle null.
                    if (success && result != null && result.area != null) {
                        CityInfo cityInfo = new CityInfo();
                        cityInfo.setAreaname(result.area.area_cn);
                        // The tag is the pinyin form of the area; name is set to the Chinese area
                        // name.
                        cityInfo.setTag(result.area.area_py);
                        cityInfo.setName(cityInfo.getAreaname());
                        Log.d(TAG, "onResult: " + JSON.toJSONString(cityInfo));
                        listener.onLocation(cityInfo);
                    }else{
                        listener.onLocation(null);
                    }
                }
            }
        });
    }

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    public interface LocationListener {
        void onLocation(CityInfo cityInfo);
    }
}
