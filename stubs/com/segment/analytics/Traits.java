package com.segment.analytics;

/**
 * Stand-in for Segment's analytics-android Traits (what is known of the user).
 */
public class Traits extends ValueMap {
    public String userId() {
        return getString("userId");
    }
}
