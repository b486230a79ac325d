package com.selsavex.zixun;

import com.segment.analytics.ObjectInfo;

/** Puts the bottom-tab fields on a tracking record. */
public final class TrackInfoUtils {
    private TrackInfoUtils() {
    }

    public static ObjectInfo putTabIndex(ObjectInfo info, String index) {
        return info.putValue("tab_index", index);
    }

    public static ObjectInfo putTabTitle(ObjectInfo info, String title) {
        return info.putValue("tab_title", title);
    }
}
