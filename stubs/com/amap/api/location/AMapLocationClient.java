package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Gaode (AMap) location SDK's client, which locates the device through Gaode's
 * service: there is none here, so a started client reports on the main thread one fix that failed
 * with the SDK's "no location" error (12).
 */
public class AMapLocationClient {
    static final int NO_LOCATION = 12;

    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) { }

    public boolean isStarted() { return started; }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    AMapLocation failed = new AMapLocation("amap");
                    failed.setErrorCode(NO_LOCATION);
                    failed.setErrorInfo("no location service");
                    listener.onLocationChanged(failed);
                }
            }
        });
    }

    public void stopLocation() { started = false; }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
