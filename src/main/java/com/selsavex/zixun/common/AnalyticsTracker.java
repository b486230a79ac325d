/*
 * Sends analytics events through the analytics client and adds to each one the user, channel and
 * addresses held in this object's fields. onPageStart stamps the page's start time under its id
 * and sends page_start. onPageEnd removes that stamp and sends page_end with the elapsed time, so
 * each start should be paired with one end for the same page id. The setters only change fields,
 * which apply from the next event on.
 */
package com.selsavex.zixun.common;

import android.os.SystemClock;
import android.text.TextUtils;

import com.selsavex.core.log.AppLogger;
import com.selsavex.zixun.Tracker;
import com.segment.analytics.Analytics;
import com.segment.analytics.ObjectInfo;
import com.segment.analytics.Properties;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's tracker: each event and page record goes to the analytics client with the user, the
 * channel and the current and source addresses; a page record carries how long the page was shown.
 */
public class AnalyticsTracker implements Tracker {

    private final Analytics analytics;
    /**
     * Start times in elapsedRealtime milliseconds, keyed by page id; a second start for the same
     * id replaces the first.
     */
    private final Map<String, Long> pageStartTimes = new HashMap<>();
    private String userId;
    private String channel;
    private String currentUrl;
    private String sourceUrl;

    public AnalyticsTracker(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackEvent(String eventName, String pageId, ObjectInfo objectInfo) {
        send(eventName, pageId, objectInfo);
    }

    @Override
    public void onPageStart(String pageId, String referrer, ObjectInfo objectInfo) {
        pageStartTimes.put(pageId, SystemClock.elapsedRealtime());
        Properties properties = properties(pageId, objectInfo);
        if (!TextUtils.isEmpty(referrer)) {
            properties.putValue("referrer", referrer);
        }
        analytics.track("page_start", properties);
    }

    @Override
    public void onPageEnd(String pageId, ObjectInfo objectInfo) {
        Long start = pageStartTimes.remove(pageId);
        Properties properties = properties(pageId, objectInfo);
        // No duration is sent when the page had no start or was already ended; for example, a
        // start at 10000 and an end at 13500 send a duration of 3500 ms.
        if (start != null) {
            properties.putValue("duration", SystemClock.elapsedRealtime() - start);
        }
        analytics.track("page_end", properties);
    }

    /** Starts the record of a page; trackPage sends it. */
    public void startPage(String pageId, String referrer, ObjectInfo objectInfo) {
        onPageStart(pageId, referrer, objectInfo);
    }

    public void trackPage(String pageId, ObjectInfo objectInfo) {
        onPageEnd(pageId, objectInfo);
    }

    public void onEvent(String eventName) {
        send(eventName, null, null);
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public void setCurrentUrl(String url) {
        this.currentUrl = url;
    }

    @Override
    public void setSourceUrl(String url) {
        this.sourceUrl = url;
    }

    private void send(String eventName, String pageId, ObjectInfo objectInfo) {
        AppLogger.d("AnalyticsTracker", eventName + " " + pageId + " " + objectInfo);
        analytics.track(eventName, properties(pageId, objectInfo));
    }

    private Properties properties(String pageId, ObjectInfo objectInfo) {
        Properties properties = new Properties();
        if (objectInfo != null) {
            // The object's own entries go in first, so page_id, user_id and the other keys below
            // replace any entries of the same name.
            properties.putAll(objectInfo);
        }
        putIfSet(properties, "page_id", pageId);
        putIfSet(properties, "user_id", userId);
        putIfSet(properties, "channel", channel);
        putIfSet(properties, "url", currentUrl);
        putIfSet(properties, "source_url", sourceUrl);
        return properties;
    }

    private static void putIfSet(Properties properties, String key, String value) {
        // Null or empty values are left out rather than sent as empty keys.
        if (!TextUtils.isEmpty(value)) {
            properties.putValue(key, value);
        }
    }
}
