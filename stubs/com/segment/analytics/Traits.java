package com.segment.analytics;

import java.util.Map;

/** Stand-in for the Segment analytics SDK that this app forked (its fork is not served; the served 4.x differs): what is known of the user. */
public class Traits extends ValueMap {
    public Traits() {
    }

    Traits(Map<String, Object> map) {
        super(map);
    }

    public String userId() {
        return getString("userId");
    }
}
