package com.selsavex.zixun;

import com.segment.analytics.ObjectInfo;

/**
 * The app's event tracker: page visits and events, each with the page it happened on and its
 * values. The many names the screens call it by all come down to trackEvent, onPageStart and
 * onPageEnd.
 */
public interface Tracker {

    void trackEvent(String eventName, String pageId, ObjectInfo objectInfo);

    void onPageStart(String pageId, String referrer, ObjectInfo objectInfo);

    void onPageEnd(String pageId, ObjectInfo objectInfo);

    void setUserId(String userId);

    void setChannel(String channel);

    void setCurrentUrl(String url);

    void setSourceUrl(String url);

    default void trackEvent(String eventName) {
        trackEvent(eventName, null, null);
    }

    default void trackEvent(String eventName, ObjectInfo objectInfo) {
        trackEvent(eventName, null, objectInfo);
    }

    default void track(String eventName, ObjectInfo objectInfo) {
        trackEvent(eventName, null, objectInfo);
    }

    default void track(String eventName, String pageId, ObjectInfo objectInfo) {
        trackEvent(eventName, pageId, objectInfo);
    }

    default void trackClick(String eventName) {
        trackEvent(eventName, null, null);
    }

    default void trackClick(String eventName, String pageId, ObjectInfo objectInfo) {
        trackEvent(eventName, pageId, objectInfo);
    }

    default void trackClickEvent(String eventName, String pageId, ObjectInfo objectInfo) {
        trackEvent(eventName, pageId, objectInfo);
    }

    default void click(String eventName, String pageId, ObjectInfo objectInfo) {
        trackEvent(eventName, pageId, objectInfo);
    }

    default void trackPageEvent(String eventName, String pageId, ObjectInfo objectInfo) {
        trackEvent(eventName, pageId, objectInfo);
    }

    default void trackExposure(String pageId, ObjectInfo objectInfo) {
        trackEvent("exposure", pageId, objectInfo);
    }

    default void trackPageStart(String eventName, String pageId, ObjectInfo objectInfo) {
        trackEvent(eventName, pageId, objectInfo);
    }

    default void onPageBegin(String pageId, String referrer, ObjectInfo objectInfo) {
        onPageStart(pageId, referrer, objectInfo);
    }

    default void onPageClose(String pageId, ObjectInfo objectInfo) {
        onPageEnd(pageId, objectInfo);
    }

    default void trackPageView(String pageId, String referrer, ObjectInfo objectInfo) {
        onPageStart(pageId, referrer, objectInfo);
    }

    default void trackPageView(String pageId, ObjectInfo objectInfo) {
        onPageStart(pageId, null, objectInfo);
    }

    default void trackPageExit(String pageId, ObjectInfo objectInfo) {
        onPageEnd(pageId, objectInfo);
    }

    default void pageEnter(String pageId) {
        onPageStart(pageId, null, null);
    }

    default void pageExit(String pageId) {
        onPageEnd(pageId, null);
    }
}
