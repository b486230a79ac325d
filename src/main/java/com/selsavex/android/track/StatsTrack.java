package com.selsavex.android.track;

import android.content.Context;

import com.segment.analytics.Analytics;
import com.segment.analytics.JiaAnalyticsContext;
import com.segment.analytics.internal.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Used only on the handler thread, so delegate, a plain HashMap, is never touched by two threads
 * at once.
 */
class StatsTrack {

    private boolean isActive = true;

    private long backstageTimeout = 30*1000;//应用退出到后台的容许超时时间,默认30秒
    
    private boolean isDestroy = true;

    static final String PAGE_STATUS = "pagestatus";

    static final String LOAD_DURATION = "load_duration";

    static final String PAGE_DESTROYTIME = "destroytime";

    static final String TIME = "time";

    /**
     * Open pages, open URLs and the last stop event, keyed by id; page and URL ids share one map,
     * so equal ids replace each other.
     */
    private Map<String, Properties> delegate;

    private Analytics analytics = null;

    StatsTrack(Analytics analytics) {
        this.analytics = analytics;
        delegate = new HashMap<>();
    }

    void performScreenStart(Properties page){
        Log.d("performScreenStart");
        // A second create with the same id replaces the first, so the page's duration counts from
        // the later start.
        delegate.put(page.getId(), page);

        Map<String, Object> pageinfo = new HashMap<>();
        pageinfo.put("app_page_id",page.getId());
        pageinfo.put("start_time", Utils.msToDate((Long) page.get("time")));
        com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
        properties.putAll(pageinfo);
        analytics.track(EventType.PAGE_BEGIN,properties);
    }

    void performScreenLoaded(Properties page) {
        Log.d("performScreenLoaded");
        // With no earlier create, the loaded event is stored as the page start. Otherwise the load
        // duration is saved but never sent.
        Properties pageSave = delegate.get(page.getId());
        if (pageSave == null) {
            delegate.put(page.getId(), page);
            page.put(StatsTrack.TIME, page.get(StatsTrack.TIME));
        } else {
            // Example: created at 1000 ms and loaded at 1350 ms gives load_duration 350.
            pageSave.put(LOAD_DURATION, (Long) page.get(StatsTrack.TIME) - (Long) pageSave.get(StatsTrack.TIME));
        }
    }

    void performScreenEnd(Properties page) {
        Log.d("performScreenEnd");
        Properties pageSave = delegate.get(page.getId());
        if (pageSave == null) {
            Log.d("JiaTrack", "the screen your loaded id = " + page.getId() + " is not exist");
        } else {
            long pageloaded = (Long) pageSave.get(StatsTrack.TIME);
            long pagedestroy = (Long) page.get(StatsTrack.TIME);
            // Measured from the stored start entry; example: start at 5000 ms and end at 9200 ms
            // gives 4200.
            long duration = pagedestroy - pageloaded;

            Map<String, Object> pageinfo = new HashMap<>();
            pageinfo.put("app_page_id", pageSave.getId());
            pageinfo.put("app_page_duration",duration);

            com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
            properties.putAll(page.getDelegete());
            // pageinfo goes in after the end event's own keys, so app_page_id and
            // app_page_duration replace any of those keys with the same names.
            properties.putAll(pageinfo);
            properties.put("start_time", Utils.msToDate((Long)pageloaded));
            properties.put("end_time", Utils.msToDate((Long)pagedestroy));

            // Removed so that a later end with the same id is reported as missing.
            delegate.remove(page.getId());
            analytics.track(EventType.PAGE_END,properties);

        }
    }

    void performUrlStart(Properties properties) {
        Log.d("performUrlStart");
        delegate.put(properties.getId(), properties);
    }

    /**
     * The start entry is left in place, so a second end for the same url is timed from the same
     * start.
     */
    void performUrlEnd(Properties urlproperties) {
        Log.d("performUrlEnd");
        Properties propertiesSave = delegate.get(urlproperties.getId());
        if (propertiesSave == null) {
            Log.e("JiaTrack", "the url " + urlproperties.getId() + " is not start");
        } else {
            long duration = (Long) urlproperties.get(StatsTrack.TIME) - (Long) propertiesSave.get(StatsTrack.TIME);

            Map<String, Object> urlInfo = new HashMap<>();
            urlInfo.put("url", urlproperties.getId());
            urlInfo.put("url_begin_time", Utils.msToDate((Long) propertiesSave.get(StatsTrack.TIME)));
            urlInfo.put("url_end_time", Utils.msToDate((Long) urlproperties.get(StatsTrack.TIME)));
            urlInfo.put("url_duration", duration);
            urlInfo.put("url_type", propertiesSave.get("url_type"));
            urlInfo.put("url_status_code", urlproperties.get("url_status_code"));
            com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
            properties.putAll(urlInfo);
            analytics.track(EventType.URL, properties);
        }
    }


    void performButtonClick(Properties buttonproperties) {
        Log.d("performButtonClick");
        com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
        properties.putAll(buttonproperties.getDelegete());
        analytics.track(EventType.BUTTON, properties);

    }

    void performUserAction(Properties useractionproperties) {
        Log.d("performUserAction");
        com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
        properties.putAll(useractionproperties.getDelegete());
        analytics.track(EventType.USER_ACTION, properties);
    }

    void performBaseActivityOnStop(Properties properties) {
        // Each stop replaces the previous one, so the resume check always uses the most recent
        // stop time.
        delegate.put(properties.getId(), properties);
        Context context = (Context) properties.get("context");
        if (!Utils.isAppOnForeground(context)) {
            Log.d("app 进入后台");
            isActive = false;
        }
    }

    void performBaseActivityOnResume(Properties properties) {
        // Runs only after a stop was seen with the app in the background; resumes while the app is
        // still in the foreground do nothing.
        if (!isActive) {
            Log.d("app 切换到前台");
            isActive = true;
            Properties propertiesStop = delegate.get(properties.getId());
            if (propertiesStop == null) {
                Log.e("StatsTrack", "you should be use to onBaseActivityStop() method.");
            } else {
                long stopTime = (Long) propertiesStop.get(TIME);
                long time = (Long) properties.get(TIME);
                // The gap must be strictly more than the timeout; with the default 30000 ms, a gap
                // of 30001 ms starts a new session.
                if (time - stopTime > backstageTimeout && isDestroy) {
                    Log.d("超时了->"+ (time - stopTime) + "ms");
                    ((JiaAnalyticsContext) analytics.getAnalyticsContext()).setSessionId(UUID.randomUUID().toString());
                }
            }
        }
    }

    void setBackstageTimeout(long backstageTimeout){
        this.backstageTimeout = backstageTimeout;
    }

    void isDestroySessionId(boolean isDestroySessionId){
        this.isDestroy = isDestroySessionId;
    }


    private static class EventType {
        static final String PAGE_BEGIN= "page_begin";
        static final String PAGE_END = "page_end";
        static final String URL = "api_request";
        static final String USER_ACTION = "user_action";
        static final String BUTTON = "button_click";
    }
}
