/*
 * Times page visits: a start stamps the wall-clock time under the page name, and the matching end
 * turns that stamp into the page's last duration. All access to the two maps is synchronized on
 * the class.
 */
package com.selsavex.zixun;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/** Page-view analytics: when each page was entered, and how long it was last shown (ms). */
public final class PageTracker2 {

    private static final Map<String, Long> STARTED = new LinkedHashMap<>();
    private static final Map<String, Long> DURATIONS = new LinkedHashMap<>();

    private PageTracker2() {
    }

    public static synchronized void onPageStart(String page) {
        // Starting a page again before ending it overwrites the earlier stamp.
        STARTED.put(page, System.currentTimeMillis());
    }

    public static synchronized void onPageEnd(String page) {
        // An end with no matching start records nothing; a start at 1000 ms and an end at 4500 ms
        // store 3500.
        Long start = STARTED.remove(page);
        if (start != null) {
            DURATIONS.put(page, System.currentTimeMillis() - start);
        }
    }

    public static void pageStart(Activity activity) {
        // Activities are keyed by their simple class name, so same-named classes in different
        // packages share one entry.
        onPageStart(activity.getClass().getSimpleName());
    }

    public static void pageEnd(Activity activity) {
        onPageEnd(activity.getClass().getSimpleName());
    }

    public static void pageStart(String page) {
        onPageStart(page);
    }

    public static void pageEnd(String page) {
        onPageEnd(page);
    }

    public static synchronized Long lastDuration(String page) {
        return DURATIONS.get(page);
    }
}
