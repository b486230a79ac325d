/*
 * Static helpers that fill in a Tracker call's missing arguments, so callers need only an event
 * name, plus an ObjectInfo for the legacy form.
 */
package com.selsavex.zixun;

import com.segment.analytics.ObjectInfo;

/**
 * How a tracker reports the short forms of events that carry no page of their own: a page event
 * belongs to the page on show, an app event to the app, an event start is an event of its own,
 * and a legacy event is an event of the page on show.
 */
public final class TrackerDefaults {

    private TrackerDefaults() {
    }

    public static void onPageEvent(Tracker tracker, String event) {
        tracker.trackCurrentPageEvent(event, null);
    }

    public static void onAppEvent(Tracker tracker, String event) {
        // The fixed "app" fills the second argument, and no ObjectInfo is passed.
        tracker.trackEvent(event, "app", null);
    }

    public static void onEventStart(Tracker tracker, String eventName) {
        // onEventStart(t, "play") tracks play_start; the cast picks the trackEvent overload whose
        // second parameter is ObjectInfo.
        tracker.trackEvent(eventName + "_start", (ObjectInfo) null);
    }

    public static void trackEventLegacy(Tracker tracker, String eventName, ObjectInfo info) {
        tracker.trackEvent(eventName, null, info);
    }
}
