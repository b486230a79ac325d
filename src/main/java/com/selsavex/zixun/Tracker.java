package com.selsavex.zixun;

import android.util.Log;

import com.segment.analytics.ObjectInfo;

/**
 * Where the app reports what the user does (events with their fields, pages, the push client it
 * is). The statistics service's agent implements it; without one, events go to the log.
 */
public interface Tracker {
    String TAG = "Tracker";

    /** The log tracker, in use until the statistics agent is set. */
    Tracker LOG = new Tracker() {
    };

    default void identify(String clientId) {
        Log.d(TAG, "identify " + clientId);
    }

    default void track(String event, ObjectInfo info) {
        Log.d(TAG, event + " " + info);
    }

    default void trackEvent(String event, ObjectInfo info) {
        track(event, info);
    }

    default void trackEvent(String event, String page, ObjectInfo info) {
        track(event + "@" + page, info);
    }

    default void trackPageEvent(String event, String page, ObjectInfo info) {
        track(event + "@" + page, info);
    }

    default void trackEventWithLabel(String event, String label, ObjectInfo info) {
        track(event + "#" + label, info);
    }

    /** A page the user opened (from another page), with what it shows. */
    default void onPageBegin(String pageId, String fromPageId, ObjectInfo info) {
        track("page_begin@" + pageId, info);
    }

    default void onPageClose(String pageId, ObjectInfo info) {
        track("page_close@" + pageId, info);
    }

    default void pageEnter(String pageId) {
        track("page_enter@" + pageId, null);
    }

    default void pageExit(String pageId) {
        track("page_exit@" + pageId, null);
    }
}
