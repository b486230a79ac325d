/*
 * Almost every method is a default that funnels into track(String, ObjectInfo), which writes
 * "event info" to the debug log. Page and session calls build names such as "page_start@home" or
 * "session_end@main", and labelled events are joined with "#". Tracker.LOG is an empty anonymous
 * implementation, so it runs these defaults unchanged. An implementation overrides the base
 * methods and every alias follows them, while setters and ignoreEvent do nothing by default.
 */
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
        // String concatenation turns a null client id into the text "null" rather than failing.
        Log.d(TAG, "identify " + clientId);
    }

    default void track(String event, ObjectInfo info) {
        // A null info prints as "null"; the one-argument track(event) and trackEvent(event) pass
        // exactly that.
        Log.d(TAG, event + " " + info);
    }

    default void trackEvent(String event, ObjectInfo info) {
        track(event, info);
    }

    default void trackEvent(String event, String page, ObjectInfo info) {
        // Page-scoped events are joined as event@page, e.g. ("like", "detail") gives
        // "like@detail".
        track(event + "@" + page, info);
    }

    default void trackPageEvent(String event, String page, ObjectInfo info) {
        track(event + "@" + page, info);
    }

    default void trackEventWithLabel(String event, String label, ObjectInfo info) {
        // Labels are joined with #, e.g. ("share", "link") gives "share#link".
        track(event + "#" + label, info);
    }

    default void track(String event, String page, ObjectInfo info) {
        // Routes to trackEvent(event, page, info), which calls the two-argument track, so
        // overriding that trackEvent changes this method too. An override there that called back
        // here would make the two loop.
        trackEvent(event, page, info);
    }

    default void trackEvent(String event) {
        trackEvent(event, (ObjectInfo) null);
    }

    default void trackClick(String event) {
        trackEvent(event, (ObjectInfo) null);
    }

    default void trackClick(String event, String page, ObjectInfo info) {
        trackEvent(event, page, info);
    }

    default void trackClickEvent(String event, String page, ObjectInfo info) {
        trackEvent(event, page, info);
    }

    default void click(String event, String page, ObjectInfo info) {
        trackEvent(event, page, info);
    }

    default void trackExposure(String page, ObjectInfo info) {
        // Exposure is a fixed event name, e.g. trackExposure("home", info) ends as
        // track("exposure@home", info).
        trackEvent("exposure", page, info);
    }

    default void exposure(String page, ObjectInfo info) {
        trackExposure(page, info);
    }

    default void trackPageStart(String event, String page, ObjectInfo info) {
        trackEvent(event, page, info);
    }

    /** A page shows; onPageEnd closes its record. */
    default void onPageStart(String page, String referrer, ObjectInfo info) {
        // This default drops the referrer; only the page and the info reach the log.
        track("page_start@" + page, info);
    }

    default void onPageEnd(String page, ObjectInfo info) {
        track("page_end@" + page, info);
    }

    /** A page shows another object (a pager moved on): enterPage opens its record, leavePage closes the last. */
    default void enterPage(String page, ObjectInfo info) {
        // No referrer is known here, so null is passed.
        onPageStart(page, null, info);
    }

    default void leavePage(String page, String referrer, ObjectInfo info) {
        // The referrer is not passed on, because onPageEnd takes none.
        onPageEnd(page, info);
    }

    default void onPageBegin(String page, String referrer, ObjectInfo info) {
        onPageStart(page, referrer, info);
    }

    default void onPageClose(String page, ObjectInfo info) {
        onPageEnd(page, info);
    }

    default void trackPageView(String page, String referrer, ObjectInfo info) {
        onPageStart(page, referrer, info);
    }

    /** The object a page showed until the user moved on from it. */
    default void trackObjectView(String page, ObjectInfo info) {
        track("object_view@" + page, info);
    }

    /** The page moved from the object in info to another one. */
    default void trackPageChange(String page, ObjectInfo info) {
        track("page_change@" + page, info);
    }

    default void trackPageView(String page, ObjectInfo info) {
        onPageStart(page, null, info);
    }

    default void trackPageExit(String page, ObjectInfo info) {
        onPageEnd(page, info);
    }

    default void pageEnter(String page) {
        // With no info, the logged line ends in "null".
        onPageStart(page, null, null);
    }

    default void pageExit(String page) {
        onPageEnd(page, null);
    }

    default void beginPage(String page) {
        pageEnter(page);
    }

    default void endPage(String page) {
        pageExit(page);
    }

    /** The user, channel and addresses later events are reported with; the log tracker keeps none. */
    default void setUserId(String userId) {
    }

    default void setAccount(String account) {
    }

    default void setTag(String tag) {
    }

    default void setLogEnabled(boolean enabled) {
    }

    /** A session (the app in use) starts, pauses and ends; path names where. */
    default void onSessionStart(String path) {
        // Session records carry no info, e.g. onSessionStart("main") logs "session_start@main
        // null".
        track("session_start@" + path, null);
    }

    default void onSessionPause(String path) {
        track("session_pause@" + path, null);
    }

    default void onSessionEnd(String path) {
        track("session_end@" + path, null);
    }

    /** An event the tracker should no longer report. */
    default void ignoreEvent(String event) {
    }

    default void onPageEvent(String event) {
        // The tracker itself is handed over, so the helper can call back into whichever
        // implementation is in use.
        TrackerDefaults.onPageEvent(this, event);
    }

    default void onAppEvent(String event) {
        TrackerDefaults.onAppEvent(this, event);
    }

    default void onEventStart(String event) {
        TrackerDefaults.onEventStart(this, event);
    }

    @Deprecated
    default void trackEventLegacy(String event, ObjectInfo info) {
        TrackerDefaults.trackEventLegacy(this, event, info);
    }

    /** An event whose fields are values to add up (amounts, counts). */
    default void trackValueEvent(String event, ObjectInfo info) {
        // The default reports the event like any other; no values are added up here.
        track(event, info);
    }

    /** An event of the page on show. */
    default void trackCurrentPageEvent(String event, ObjectInfo info) {
        // The default does not look up the current page, so the event goes out under its own name.
        track(event, info);
    }

    /** What sends the events to the statistics service; null for the log tracker. */
    default EventReporter getReporter() {
        // The default is null, so callers check for null before using it.
        return null;
    }

    default void setChannel(String channel) {
    }

    default void setCurrentUrl(String url) {
    }

    default void setSourceUrl(String url) {
    }

    default void track(String event) {
        track(event, (ObjectInfo) null);
    }
}
