package com.segment.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Segment's analytics-android AnalyticsContext (the values sent with every event):
 * the SDK's own app, device and network entries are left to the subclass that fills them.
 */
public class AnalyticsContext extends ValueMap {
    public AnalyticsContext(Map<String, Object> map) {
        super(map);
    }

    void setTraits(Traits traits) {
        if (traits != null) {
            put("traits", traits);
        }
    }

    public Traits traits() {
        return getValueMap("traits", Traits.class);
    }

    void putApp(Context context) {
    }

    public void putDevice(Context context) {
    }

    void putNetwork(Context context) {
    }

    public AnalyticsContext unmodifiableCopy() {
        // Returns this same map, still writable; Segment returns a new read-only copy.
        return this;
    }
}
