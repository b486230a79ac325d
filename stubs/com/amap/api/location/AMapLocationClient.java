package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap (Gaode) Location SDK's client (device/server SDK, not used from Maven here).
 * With no positioning service here, starting answers once, on the main thread, with a failed fix
 * (the SDK's initialisation failure code 9).
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    /**
     * The option is kept but never read in this stub, so every start gives the same single failed
     * fix whatever the mode or once setting, where the SDK follows them.
     */
    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (started && listener != null) {
                AMapLocation failed = new AMapLocation("lbs");
                failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_INIT);
                failed.setErrorInfo("location service not available");
                listener.onLocationChanged(failed);
            }
        });
    }

    public void stopLocation() { started = false; }

    public boolean isStarted() { return started; }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
