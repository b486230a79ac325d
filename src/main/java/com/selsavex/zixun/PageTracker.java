/*
 * Keeps only the last page name passed in, in one static field; it is null until the first call.
 */
package com.selsavex.zixun;

/** Records the page the user is on, by page name, for the analytics of page views. */
public final class PageTracker {

    private static String sCurrentPage;

    private PageTracker() {
    }

    public static void trackPage(String pageName) {
        sCurrentPage = pageName;
    }

    public static String getCurrentPage() {
        return sCurrentPage;
    }
}
