/*
 * Adds a content value to a tracked event's object info, which has no setter for it.
 */
package com.selsavex.zixun;

import com.segment.analytics.ObjectInfo;

/** Fields of a tracked event's object info that ObjectInfo has no setter for. */
public final class ObjectInfoUtils {

    private ObjectInfoUtils() {
    }

    /** What the tapped element offers, e.g. the live room incentive's 分享, 领取 or 抽奖. */
    public static void putContent(ObjectInfo info, String content) {
        // The info is used without a null check, so callers must pass a non-null one.
        info.putValue("content", content);
    }
}
