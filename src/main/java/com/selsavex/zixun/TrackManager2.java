package com.selsavex.zixun;

import com.segment.analytics.ObjectInfo;

/**
 * The app's tracker of page views and events. There is no analytics server here: each report is
 * written to the log.
 */
public final class TrackManager2 {

    private static final Tracker TRACKER = new Tracker() {
        @Override
        public void onPageBegin(String pageId, String fromPageId, ObjectInfo info) {
            Logger.log("track", "page begin " + pageId + " " + info);
        }

        @Override
        public void onPageClose(String pageId, ObjectInfo info) {
            Logger.log("track", "page close " + pageId + " " + info);
        }

        @Override
        public void pageEnter(String pageId) {
            Logger.log("track", "page enter " + pageId);
        }

        @Override
        public void pageExit(String pageId) {
            Logger.log("track", "page exit " + pageId);
        }

        @Override
        public void trackEvent(String event, String pageId, ObjectInfo info) {
            Logger.log("track", "event " + event + " on " + pageId + " " + info);
        }
    };

    private TrackManager2() {
    }

    public static Tracker getTracker() {
        return TRACKER;
    }
}
