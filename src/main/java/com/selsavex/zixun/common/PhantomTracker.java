package com.selsavex.zixun.common;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.zixun.EventProperties;
import com.selsavex.zixun.EventReporter;
import com.selsavex.zixun.Tracker;
import com.selsavex.zixun.TrackerAgent;
import com.selsavex.zixun.TrackerDefaults;
import com.selsavex.zixun.TrackerLog;
import com.selsavex.zixun.TrackerOptions;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.util.IoUtils;
import com.segment.analytics.ObjectInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public interface PhantomTracker extends Tracker {
    void flush();
    void setDebugEnabled(boolean debug);
    void setPageGroup(String pageGroup);
    @Override
    void onPageStart(String name, String referrer, ObjectInfo objectInfo);

    @Override
    void onPageEnd(String name, ObjectInfo objectInfo);

    @Override
    void trackEvent(String eventName, String nodeIdx, ObjectInfo objectInfo);

    @Override
    @Deprecated
    void trackEventLegacy(String eventName, ObjectInfo objectInfo);

    /**
     * @param userId 用户id
     */
    @Override
    void setUserId(String userId);

    @Override
    void setAccount(String account);

    @Override
    void onSessionStart(String path) ;

    @Override
    void onSessionEnd(String path);

    @Override
    void onSessionPause(String path);

    /**
     * Forwards page, session and event tracking to a TrackerAgent. Page starts and ends are also
     * mirrored to Baidu's page statistics for hosts listed in the bundled mtj_map.json.
     */
    class RealTracker implements PhantomTracker {
        static {
            new ArrayList<String>() {
                {
                    add("com.selsavex.zixun.fragment.base.HeadFragment");
                    add("com.selsavex.zixun.activity.base.HeadActivity");
                    add("com.selsavex.zixun.ui.base.AbsFragment");
                    add("com.selsavex.zixun.ui.base.BaseActivity");
                }
            };
        }

        public TrackerAgent agent;
        public String currentPage;
        public JSONObject pageMap;
        public Context context;
        public HashMap<String, Long> pageStartTimes;

        public RealTracker(Context context, String appKey, boolean isLogEnabled, TrackerOptions options) {
            this(context, appKey, isLogEnabled);
        }

        public RealTracker(Context context, String appKey, boolean isLogEnabled) {
            this.context = context;
            TrackerLog.setLogLevel(6);
            // The agent gets the application context, not the caller's context.
            agent = TrackerAgent.create(context.getApplicationContext(), UserManager.getUserId(),
                    "https://stats.example/", isLogEnabled, 10 * 1000, 50);
            agent.setAppKey(appKey);
            pageStartTimes = new HashMap<>();

            // Page-name to statistics-key mapping bundled in assets
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(
                        context.getAssets().open("mtj_map.json")));
                String line = null;
                StringBuilder result = new StringBuilder();
                // Lines are joined without separators before parsing as JSON. If the asset cannot
                // be read, pageMap stays null and page statistics mirroring is skipped.
                while ((line = bufferedReader.readLine()) != null) {
                    result.append(line);
                }
                pageMap = JSON.parseObject(result.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(bufferedReader);
            }

        }

        @Override
        public void ignoreEvent(String event) {
            if (TextUtils.isEmpty(event))
                return;

        }

        @Override
        public void onSessionStart(String path) {
            agent.onSessionStart(path);
        }

        @Override
        public void onSessionEnd(String path) {
            agent.onSessionEnd(path);
        }

        @Override
        public void onSessionPause(String path){
            agent.onSessionPause(path);
        }


        @Override
        public void onPageEnd(String host, ObjectInfo info) {
            // Empty hosts and "untracked_page" are ignored, matching onPageStart.
            if (TextUtils.isEmpty(host) || "untracked_page".equals(host)) {
                return;
            }
            try {
                // The start time is removed on use, so only the first end after a start gets
                // page_ttl. For example, a start at 1000 ms and an end at 4500 ms give 3500. A
                // null info throws here, and the exception is swallowed.
                if (pageStartTimes.containsKey(host)) {
                    long time = pageStartTimes.remove(host);
                    info.putValue("page_ttl", System.currentTimeMillis() - time);
                }
            } catch (Exception e) {

            }

            agent.onPageEnd(host, toProperties(info));
            if (pageMap != null) {
                String url = pageMap.getString(host);
                if (!TextUtils.isEmpty(url)) {
                    StatService.onPageEnd(context, url);
                }
                // currentPage is the host of the last started page, which may not be the host that
                // is ending.
                if (!TextUtils.isEmpty(currentPage)) {
                    if (currentPage.startsWith("https:")) {
                        StatService.onPageEnd(context, currentPage);
                    }
                }
            }

        }

        @Override
        public void onPageStart(String host, String page, ObjectInfo info) {
            // A null referrer falls back to the previous page. This must run before currentPage is
            // overwritten below.
            if (page == null) {
                if (!TextUtils.isEmpty(currentPage)) {
                    page = currentPage;
                }
            }
            // Ignored hosts leave currentPage and the start times unchanged.
            if (TextUtils.isEmpty(host) || "untracked_page".equals(host)) {
                return;
            }
            currentPage = host;
            pageStartTimes.put(host, System.currentTimeMillis());
            agent.onPageStart(host, page, toProperties(info));

            if (pageMap != null) {
                String url = pageMap.getString(host);
                if (!TextUtils.isEmpty(url)) {
                    StatService.onPageStart(context, url);
                }
                // currentPage was just set to host, so this reports the host itself when it is an
                // https URL.
                if (!TextUtils.isEmpty(currentPage)) {
                    if (currentPage.startsWith("https:")) {
                        StatService.onPageStart(context, currentPage);
                    }
                }
            }
        }

        @Override
        public void trackEvent(String eventName, String labelName, ObjectInfo extraInfo) {
            if (TextUtils.isEmpty(eventName))
                return;
            // A null label falls back to the current page, then to the calling class name. The
            // nodeIdx slot is always sent as "".
            agent.trackEvent(eventName, "", labelName == null ? (currentPage == null ? getCurrentPageName() : currentPage) : labelName
                    , toProperties(extraInfo));
        }

        @Override
        public void onPageEvent(String event) {
            TrackerDefaults.onPageEvent(this, event);
        }

        @Override
        public void onAppEvent(String event) {
            TrackerDefaults.onAppEvent(this, event);
        }

        @Override
        public void onEventStart(String eventName) {
            TrackerDefaults.onEventStart(this, eventName);
        }

        @Override
        public void trackEventLegacy(String eventName, ObjectInfo extraInfo) {
            TrackerDefaults.trackEventLegacy(this, eventName, extraInfo);
        }

        @Override
        public void setUserId(String userId) {
            agent.setUserId(userId);
        }

        @Override
        public void setAccount(String account) {
            agent.setAccount(account);
        }

        @Override
        public void setChannel(String channel) {
            agent.setChannel(channel);
        }

        @Override
        public void setPageGroup(String pageGroup) {
            agent.setPageGroup(pageGroup);
        }

        @Override
        public void setTag(String tag) {
            agent.setTag(tag);
        }

        @Override
        public EventReporter getReporter() {
            return agent;
        }

        @Override
        public void trackEventWithLabel(String event, String label, ObjectInfo info) {
            if (TextUtils.isEmpty(event)) {
                return;
            }
            agent.trackEventWithLabel(event, label, toProperties(info));
        }

        @Override
        public void trackValueEvent(String eventName, ObjectInfo info) {
            if (!TextUtils.isEmpty(eventName) && !"untracked_page".equals(eventName)) {
                agent.trackValueEvent(eventName, toProperties(info));
            }
        }

        @Override
        public void trackCurrentPageEvent(String event, ObjectInfo info) {
            if (TextUtils.isEmpty(event)) {
                return;
            }
            agent.trackEventWithLabel(event, getCurrentPageName(), toProperties(info));
        }

        @Override
        public void flush() {
            agent.flush();
        }

        @Override
        public void setDebugEnabled(boolean isDebugEnabled) {
            agent.setDebugEnabled(isDebugEnabled);
        }

        @Override
        public void setLogEnabled(boolean isDebugEnabled) {
            agent.setLogEnabled(isDebugEnabled);
        }

        // Falls back to the calling class name when no page has been started
        public final String getCurrentPageName() {
            if (!TextUtils.isEmpty(currentPage)) {
                return currentPage;
            }
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            // Index 4 depends on call depth: adding or removing a wrapper between the outside
            // caller and this method changes which class is reported. Short stacks give "".
            if (stackTraceElements.length > 4) {
                StackTraceElement stackTraceElement = stackTraceElements[4];
                return stackTraceElement.getClassName();
            } else {
                return "";
            }
        }

        public final EventProperties toProperties(ObjectInfo info) {
            // A null info gives empty properties. Each value is copied through getString, so the
            // agent receives string values.
            EventProperties object = new EventProperties();
            if (info != null) {
                for (String key : info.keySet()) {
                    object.put(key, info.getString(key));
                }
            }
            return object;
        }

    }
}
