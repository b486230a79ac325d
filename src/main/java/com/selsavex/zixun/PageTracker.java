package com.selsavex.zixun;

import android.util.Log;

/**
 * Records which page the user is on: the page shown last and the one before it.
 */
public class PageTracker {
    private static String currentPage;
    private static String previousPage;

    public static synchronized void trackPage(String page) {
        previousPage = currentPage;
        currentPage = page;
        Log.d("PageTracker", previousPage + " -> " + page);
    }

    public static synchronized String getCurrentPage() {
        return currentPage;
    }

    public static synchronized String getPreviousPage() {
        return previousPage;
    }
}
