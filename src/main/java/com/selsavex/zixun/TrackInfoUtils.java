/*
 * Static helpers that set a tab's index and title on an ObjectInfo, each passing straight through
 * to ViewUtils.
 */
package com.selsavex.zixun;

import com.segment.analytics.ObjectInfo;

/**
 * The fields of a tracked bottom-tab tap: which tab (its index) and its title.
 */
public final class TrackInfoUtils {

    private TrackInfoUtils() {
    }

    public static void putTabIndex(ObjectInfo info, String index) {
        ViewUtils.putIndex(info, index);
    }

    public static void putTabTitle(ObjectInfo info, String title) {
        ViewUtils.putTitle(info, title);
    }
}
