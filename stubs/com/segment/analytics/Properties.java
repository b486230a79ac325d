package com.segment.analytics;

import java.util.Map;

/** Stand-in for the Segment analytics SDK that this app forked (its fork is not served; the served 4.x differs): the properties of a tracked event. */
public class Properties extends ValueMap {
    public Properties() {
    }

    Properties(Map<String, Object> map) {
        super(map);
    }

    public Properties putId(String id) {
        putValue("id", id);
        return this;
    }
}
