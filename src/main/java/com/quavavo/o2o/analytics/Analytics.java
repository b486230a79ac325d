/*
 * Sends named user actions, with optional string details, to the Tracker library.
 */
package com.quavavo.o2o.analytics;

import com.selsavex.android.track.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's actions, counted by name (with their details) through the app's tracker.
 */
public class Analytics {

    public static void onEvent(String event) {
        Tracker.trackUserAction(event);
    }

    public static void onEvent(String event, Map<String, String> params) {
        // The details go on as a fresh HashMap copy, so later changes to the caller's map do not
        // reach the tracker; a null map is passed on as null.
        Tracker.trackUserAction(event, params == null ? null : new HashMap<>(params));
    }
}
