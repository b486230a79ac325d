package com.segment.analytics;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Segment analytics SDK that this app forked (its fork is not served; the served 4.x differs): the context sent with every payload (app, device, network, the user's traits).
 */
public class AnalyticsContext extends ValueMap implements Constant {
    private static final String TRAITS_KEY = "traits";

    public AnalyticsContext(Map<String, Object> delegate) {
        super(delegate);
    }

    public AnalyticsContext unmodifiableCopy() {
        return new AnalyticsContext(Collections.unmodifiableMap(new LinkedHashMap<>(this)));
    }

    void setTraits(Traits traits) {
        put(TRAITS_KEY, traits == null ? null : new Traits(new LinkedHashMap<>(traits)));
    }

    public Traits traits() {
        return getValueMap(TRAITS_KEY, Traits.class);
    }

    void setSessionId(String sessionId) {
        put(SESSION_ID_KEY, sessionId);
    }

    void putApp(Context context) {
    }

    public void putDevice(Context context) {
    }

    void putNetwork(Context context) {
    }
}
