package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the old Baidu Map SDK's engine manager (device/server SDK, not on Maven Central).
 * init() takes the listener; with no map service here it reports no network or permission state.
 */
public class BMapManager {
    private final Context context;
    private MKGeneralListener listener;

    public BMapManager(Context context) {
        this.context = context;
    }

    public boolean init(MKGeneralListener listener) {
        this.listener = listener;
        return true;
    }

    public boolean init(String key, MKGeneralListener listener) {
        return init(listener);
    }

    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
