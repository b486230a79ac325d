/*
 * A single shared instance that reports each event to Baidu StatService and then to Umeng
 * MobclickAgent.
 */
package com.selsavex.zixun;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

/**
 * Counts a named user action in the store analytics (Baidu and Umeng, as the trackers report
 * theirs).
 */
public final class StatisticsHelper {

    public static final StatisticsHelper INSTANCE = new StatisticsHelper();

    private StatisticsHelper() {
    }

    public void onEvent(Context context, String eventId) {
        // For Baidu, the event id also serves as the event's label; Umeng is passed null in place
        // of an attribute map.
        StatService.onEvent(context, eventId, eventId);
        MobclickAgent.onEvent(context, eventId, null);
    }
}
