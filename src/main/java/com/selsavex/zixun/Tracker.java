package com.selsavex.zixun;

import com.segment.analytics.ObjectInfo;

/** Reports the pages the user sees and the events on them. */
public interface Tracker {

    void onPageBegin(String pageId, String fromPageId, ObjectInfo info);

    void onPageClose(String pageId, ObjectInfo info);

    void pageEnter(String pageId);

    void pageExit(String pageId);

    void trackEvent(String event, String pageId, ObjectInfo info);

    default void track(String event) {
        trackEvent(event, null, null);
    }
}
