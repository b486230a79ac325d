package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Location SDK's client (device/server SDK, not on Maven Central). It keeps
 * its listeners and options and its started state; with no positioning service here, no location
 * is ever delivered to the listeners.
 */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public LocationClient(Context context, LocationClientOption option) {
        this(context);
        setLocOption(option);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fix; 1 (not started) or 6 (no service to ask) as the SDK reports, nothing delivered. */
    public int requestLocation() {
        return started ? 6 : 1;
    }

    /**
     * Always null in this stub; the Baidu SDK returns the last fix it cached, if any.
     */
    public BDLocation getLastKnownLocation() {
        return null;
    }
}
