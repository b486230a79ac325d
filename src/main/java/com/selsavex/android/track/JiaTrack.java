package com.selsavex.android.track;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.segment.analytics.Analytics;
import com.segment.analytics.ButtonInfo;
import com.segment.analytics.ObjectInfo;
import com.segment.analytics.UserInfo;
import com.segment.analytics.internal.Utils;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * Process-wide tracking entry point. Events are queued to a background HandlerThread, and
 * StatsTrack handles them one at a time in order.
 */
public class JiaTrack {

    private final Analytics analytics;

    private final Context appContext;

    private final TrackHandler trackHandler;
    private static final String ANALYTICS_WRITE_KEY = "YOUR_WRITE_KEY";

    private static final String HOST_TRACKER     = "http://collect.example/";
    private static final String HOST_TRACKER_DEBUG = "http://collect-test.example";

    private static final int SCREEN_CREATE = 0;
    private static final int SCREEN_LAODED = 1;
    private static final int SCREEN_DESTROY = 2;
    private static final int URL_START = 3;
    private static final int URL_END = 4;
    private static final int BUTTON_CLICK = 5;
    private static final int USER_ACTION = 6;
    private static final int BASE_ACTIVITY_STOP = 7;
    private static final int BASE_ACTIVITY_RESUME = 8;

    private static JiaTrack singleton = null;

    private String sessionId;

    boolean isDebug = false;

    private JiaTrack(Analytics analytics, Context context, TrackHandler trackHandler) {
        this.analytics = analytics;
        this.appContext = context.getApplicationContext();
        this.trackHandler = trackHandler;
    }

    /**
     * An empty host means the Analytics builder is not given a url, so its default endpoint is
     * used.
     */
    public static synchronized JiaTrack create(Context context) {
        return create(context, "");
    }

    public static synchronized JiaTrack create(Context context, boolean isDebug) {
        return create(context, isDebug ? HOST_TRACKER_DEBUG : HOST_TRACKER);
    }

    /**
     * Only the first call builds anything; later calls return the same instance and ignore their
     * host argument. The first call also replaces the process default uncaught-exception handler.
     */
    public static synchronized JiaTrack create(Context context, String host) {
        if (singleton == null) {
            // This id is kept here and also given to Analytics; a backstage timeout later changes
            // only the Analytics context copy, so getSessionId keeps returning this one.
            String mySessionId = UUID.randomUUID().toString();
            Analytics analytics;
            if (!TextUtils.isEmpty(host)) {
                analytics = new Analytics.Builder(context, ANALYTICS_WRITE_KEY).setSessionId(mySessionId).url(host).build();
            } else {
                analytics = new Analytics.Builder(context, ANALYTICS_WRITE_KEY).setSessionId(mySessionId).build();
            }

            HandlerThread handlerThread = new HandlerThread("screenTrack", Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            TrackHandler trackHandler = new TrackHandler(handlerThread.getLooper(), new StatsTrack(analytics));
            singleton = new JiaTrack(analytics, context, trackHandler);
            singleton.sessionId = mySessionId;
            JiaExceptionHandler exceptionHandler = new JiaExceptionHandler(context, singleton);
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

        }
        return singleton;
    }

    public void setIsDebug(boolean isDebug){
        this.isDebug = isDebug;
    }

    public void setUser(String userId, String userRole) {
        UserInfo info = UserInfo.create(appContext);
        info.putUserId(userId);
        info.putUserRole(userRole);
        analytics.getAnalyticsContext().putAll(info);
    }

    public void setUser(UserInfo userInfo) {
        if (userInfo == null) {
            Log.e("JiaTrack", "UserInfo can not be null!");
        } else {
            analytics.getAnalyticsContext().putAll(userInfo);
        }
    }

    public void removeUser(){
        analytics.getAnalyticsContext().remove("user_id");
        analytics.getAnalyticsContext().remove("user_role");
    }

    /**
     * Null or empty becomes "", so the "channel" key is always present after this call.
     */
    public void setChannel(String channel) {
        if (analytics.getAnalyticsContext().get("channel") != null) {
            analytics.getAnalyticsContext().remove("channel");
        }
        if (TextUtils.isEmpty(channel)) {
            analytics.getAnalyticsContext().put("channel", "");
        } else {
            analytics.getAnalyticsContext().put("channel", channel);
        }
    }

    /**
     * Null or empty becomes "", so the key is always present after this call.
     */
    public void setZMZXSessionId(String zmzxSessionId) {
        if (analytics.getAnalyticsContext().get("zmzx_session_id") != null) {
            analytics.getAnalyticsContext().remove("zmzx_session_id");
        }
        if (TextUtils.isEmpty(zmzxSessionId)) {
            analytics.getAnalyticsContext().put("zmzx_session_id", "");
        } else {
            analytics.getAnalyticsContext().put("zmzx_session_id", zmzxSessionId);
        }
    }

    /**
     * 用户行为事件
     * @param actionid 行为id
     * @param objectInfo 附加属性，合并到事件中
     */
    public void trackUserAction(String actionid, ObjectInfo objectInfo) {
        if (objectInfo == null || actionid == null || actionid.length() == 0) {
            Log.e("objectInfo or actionid can not be null!");
        } else {
            Properties properties = new Properties();
            map2Properties(objectInfo, properties);
            properties.put("action_id", actionid);
            properties.put("start_time", Utils.msToDate(new Date().getTime()));
            dispatch(properties, USER_ACTION);
        }
    }

    /**
     * 按钮点击事件
     * @param id：button id
     */

    public void trackButton(String id) {
        if (id == null) {
            Log.e("button id can not be null");
        } else {
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.put("button_id", id);
            buttonInfo.put("button_param", "");
            Properties properties = new Properties();
            // "start_time" is set after the merge and replaces any value with that key.
            map2Properties(buttonInfo, properties);
            properties.put("start_time", Utils.msToDate(new Date().getTime()));
            dispatch(properties, BUTTON_CLICK);
        }
    }

    /**
     * Matched to an earlier trackUrlStart by url; without one, no event is sent.
     */
    public void trackUrlEnd(String url, String url_status_code) {
        Properties properties = new Properties();
        properties.putId(url);
        properties.put(StatsTrack.TIME, System.currentTimeMillis());
        properties.put("url_status_code", url_status_code);
        dispatch(properties, URL_END);
    }

    public void trackUrlStart(String url, String url_type) {
        Properties properties = new Properties();
        properties.putId(url);
        properties.put("url", url);
        properties.put("url_type", url_type);
        properties.put(StatsTrack.TIME, System.currentTimeMillis());
        dispatch(properties, URL_START);
    }

    public String getDeviceId(Context context) {
        return Utils.getDeviceId(context);
    }

    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * 页面初始化开始
     * @param id 页面id
     */
    public void onPageCreate(String id) {
        if (id == null || id.length() == 0) {
            Log.e("JiaTrack", "id can not be null");
        } else {
            Properties properties = new Properties();
            properties.putId(id);
            properties.put(StatsTrack.TIME, System.currentTimeMillis());
            dispatch(properties, SCREEN_CREATE);
        }
    }

    /**
     * 页面加载完成
     * @param id 页面id
     */
    public void onPageLoaded(String id) {
        if (id == null || id.length() == 0) {
            Log.e("JiaTrack", "id can not be null");
        } else {
            Properties properties = new Properties();
            properties.putId(id);
            properties.put(StatsTrack.TIME, System.currentTimeMillis());
            dispatch(properties, SCREEN_LAODED);
        }
    }

    /**
     * 不推荐
     */
    @Deprecated
    public void onPagePause(String id) {
        if (id == null || id.length() == 0) {
            Log.e("JiaTrack", "id can not be null");
        } else {
            Properties properties = new Properties();
            properties.putId(id);
            properties.put(StatsTrack.TIME, System.currentTimeMillis());
            dispatch(properties, SCREEN_DESTROY);
        }
    }

    /**
     * 页面结束，计算停留时长并发送page_end事件
     * @param id 页面id
     * @param objectInfo 附加属性，合并到事件中
     */
    public void onPagePause(String id, ObjectInfo objectInfo) {
        // objectInfo is merged first, so putId and TIME replace any of its keys with the same
        // names. A null objectInfo is skipped.
        if (id == null || id.length() == 0) {
            Log.e("JiaTrack", "id can not be null");
        } else {
            Properties properties = new Properties();
            map2Properties(objectInfo, properties);
            properties.putId(id);
            properties.put(StatsTrack.TIME, System.currentTimeMillis());

            dispatch(properties, SCREEN_DESTROY);
        }
    }

    /**
     * 在所有Activity的基类中调用，用于判断app是否切到后台
     */
    public void onBaseActivityStop() {
        Properties properties = new Properties();
        properties.putId("track_backstage");
        // Only the stop event carries the context; StatsTrack needs it to check whether the app is
        // in the foreground.
        properties.put("context", appContext);
        properties.put(StatsTrack.TIME, System.currentTimeMillis());
        dispatch(properties, BASE_ACTIVITY_STOP);
    }

    public void onBaseActivityResume() {
        Properties properties = new Properties();
        properties.putId("track_backstage");
        properties.put(StatsTrack.TIME, System.currentTimeMillis());
        dispatch(properties, BASE_ACTIVITY_RESUME);
    }


    /**
     * 当app进入后台，再从后台回来后，如果时间大于设定的timeout,将重新生成sessionId,默认timeout为30秒
     * @param time 单位毫秒
     */
    public void setBackstageTimeout(long time) {
        this.trackHandler.statsTrack.setBackstageTimeout(time);
    }

    /**
     * 是否超时重新生成sessionId,默认true
     */
    public void isDestroySessionId(boolean isDestroy) {
        this.trackHandler.statsTrack.isDestroySessionId(isDestroy);
    }

    /**
     * The Properties object is handed to the handler thread; the caller must not change it
     * afterwards.
     */
    void dispatch(Properties properties, int flag) {
        Message msg = trackHandler.obtainMessage();
        msg.obj = properties;
        msg.what = flag;
        trackHandler.sendMessage(msg);
    }

    Analytics getAnalytics() {
        return analytics;
    }

    private void map2Properties(Map<String, Object> map, Properties properties) {
        if (properties == null || map == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            properties.put(entry.getKey(), entry.getValue());
        }
    }

    static class TrackHandler extends Handler {

        private StatsTrack statsTrack;

        public TrackHandler(Looper looper, StatsTrack screenTrack) {
            super(looper);
            this.statsTrack = screenTrack;
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message is expected to carry Properties; message codes outside 0 to 8 are
            // ignored.
            Properties properties = (Properties) msg.obj;
            switch (msg.what) {
                case SCREEN_CREATE:
                    statsTrack.performScreenStart(properties);
                    break;
                case SCREEN_LAODED:
                    statsTrack.performScreenLoaded(properties);
                    break;
                case SCREEN_DESTROY:
                    statsTrack.performScreenEnd(properties);
                    break;
                case URL_START:
                    statsTrack.performUrlStart(properties);
                    break;
                case URL_END:
                    statsTrack.performUrlEnd(properties);
                    break;
                case BUTTON_CLICK:
                    statsTrack.performButtonClick(properties);
                    break;
                case USER_ACTION:
                    statsTrack.performUserAction(properties);
                    break;
                case BASE_ACTIVITY_STOP:
                    statsTrack.performBaseActivityOnStop(properties);
                    break;
                case BASE_ACTIVITY_RESUME:
                    statsTrack.performBaseActivityOnResume(properties);
                    break;

            }
            super.handleMessage(msg);
        }
    }
}
