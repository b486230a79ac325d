package com.segment.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Segment analytics SDK that this app forked (its fork is not served; the served 4.x differs): per-call options: which integrations receive the call. */
public class Options {
    private final Map<String, Object> integrations = new LinkedHashMap<>();

    public Options setIntegration(String integrationKey, boolean enabled) {
        integrations.put(integrationKey, enabled);
        return this;
    }

    public Map<String, Object> integrations() {
        return new LinkedHashMap<>(integrations);
    }
}
