package com.selsavex.android.track;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.util.AppUtil;
import com.segment.analytics.ObjectInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Tracker {
    private static Context mContext;

    private static JiaTrack jTrack;

    private static final int SCREEN_CREATE = 0;
    private static final int SCREEN_LAODED = 1;
    private static final int SCREEN_DESTROY = 2;
    private static final int URL_START = 3;
    private static final int URL_END = 4;
    private static final int BUTTON_CLICK = 5;
    private static final int USER_ACTION = 6;
    private static final int BASE_ACTIVITY_STOP = 7;
    private static final int BASE_ACTIVITY_RESUME = 8;

    /**
     * Copies the caller's pairs into a fresh ObjectInfo, so the caller's map is left unchanged. A
     * null map yields only the city fields.
     */
    private static ObjectInfo createAttachment(HashMap<String, String> map) {
        ObjectInfo objectInfo = new ObjectInfo();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                objectInfo.put(entry.getKey(), entry.getValue());
            }
        }
        // Caller-supplied city_tag wins. Otherwise both city_tag and city_name come from
        // DataManager, so city_name is only filled when city_tag is absent.
        if (!objectInfo.containsKey("city_tag")) {
            objectInfo.put("city_tag", DataManager.getInstance().readCityTag());
            objectInfo.put("city_name", DataManager.getInstance().readCityName());
        }

        return objectInfo;
    }

    private static void map2Properties(Map<String, Object> map, Properties properties) {
        if (properties == null || map == null) {
            return;
        }
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            // Keys already in properties are overwritten by map entries, and a null map or target
            // adds nothing.
            properties.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 记录自定义事件
     *
     * @param event 事件标识
     */
    public static void trackUserAction(String event) {
        trackUserAction(event, null);
    }

    /**
     * 记录事件
     */
    public static void trackUserAction(String event, HashMap<String, String> map) {
        // The event id is passed as both id and label. This method has no try/catch, so an SDK
        // exception reaches the caller, unlike the pause/resume methods.
        StatService.onEvent(mContext, event, event);
        MobclickAgent.onEvent(mContext, event, map);
        if (jTrack != null) {
            jTrack.trackUserAction(event, createAttachment(map));
        }
    }

    /**
     * Fragment onPause
     */
    public static void onPause(Fragment fragment) {
        // Throwable is caught so a failure in any SDK never breaks the fragment lifecycle
        // callback. Later SDKs in the block are skipped once one throws.
        try {
            StatService.onPause(fragment);
            MobclickAgent.onPageEnd(fragment.getClass().getSimpleName());
            if (jTrack != null) {
                jTrack.onPagePause(fragment.getClass().getSimpleName(), createAttachment(null));
            }
        } catch (Throwable e) {
            Log.e("Tracker", e.getMessage(), e);
        }
    }

    /**
     * Fragment onResume
     */
    public static void onResume(Fragment fragment) {
        try {
            StatService.onResume(fragment);
            // The page name is the simple class name, so two fragments sharing that name are
            // counted as one page. Pause uses the same name, which keeps start and end paired.
            MobclickAgent.onPageStart(fragment.getClass().getSimpleName());
            if (jTrack != null) {
                Properties p = new Properties();
                p.putId(fragment.getClass().getSimpleName());
                p.put("time", System.currentTimeMillis());
                // City fields are merged after id and time, so an attachment key equal to "time"
                // would overwrite the timestamp.
                map2Properties(createAttachment(null), p);
                jTrack.dispatch(p, SCREEN_LAODED);
            }
        } catch (Throwable e) {
            Log.e("Tracker", e.getMessage(), e);
        }
    }

    /**
     * No try/catch here, and only jTrack is notified, since the other SDKs get no create event.
     */
    public static void onPageCreate(Fragment fragment) {
        if (jTrack != null) {
            Properties p = new Properties();
            p.putId(fragment.getClass().getSimpleName());
            p.put("time", System.currentTimeMillis());
            map2Properties(createAttachment(null), p);
            jTrack.dispatch(p, SCREEN_CREATE);
        }
    }

    public static void onPageCreate(Activity activity) {
        if (jTrack != null) {
            Properties p = new Properties();
            p.putId(activity.getClass().getSimpleName());
            p.put("time", System.currentTimeMillis());
            map2Properties(createAttachment(null), p);
            jTrack.dispatch(p, SCREEN_CREATE);
        }
    }

    public static void onResume(Activity activity) {
        try {
            StatService.onResume(activity);
            MobclickAgent.onResume(activity);

            if (jTrack != null) {
                Properties p = new Properties();
                p.putId(activity.getClass().getSimpleName());
                p.put("time", System.currentTimeMillis());
                map2Properties(createAttachment(null), p);
                jTrack.dispatch(p, SCREEN_LAODED);
            }
        } catch (Throwable e) {
            Log.e("Tracker", e.getMessage(), e);
        }
    }

    public static void onPause(Activity activity) {
        try {
            StatService.onPause(activity);
            MobclickAgent.onPause(activity);

            if (jTrack != null) {
                jTrack.onPagePause(activity.getClass().getSimpleName(), createAttachment(null));
            }
        } catch (Throwable e) {
            Log.e("Tracker", e.getMessage(), e);
        }
    }

    public static void init(Context appContext) {
        // Every tracking call passes this static context to the SDKs, so init must run before any
        // of them.
        mContext = appContext;
        String channelId = AppUtil.getAppChannel(appContext);

        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(appContext, "YOUR_UMENG_APP_KEY", channelId));

        // The application context is passed so the SDK never holds an Activity.
        StatService.start(appContext.getApplicationContext());
        StatService.setAppChannel(channelId);
        StatService.setDebugOn(false);

        try {
            // jTrack stays null if creation throws. Every jTrack call below is guarded for that
            // case, while the other two SDKs still run.
            jTrack = JiaTrack.create(appContext,
                    "evnProduct".toLowerCase().contains("test"));
            String userId = DataManager.getInstance().readTempData("id");

            // An empty or null stored id becomes "", so setUser never receives null.
            jTrack.setUser(TextUtils.isEmpty(userId) ? "" : userId, "");
        } catch (Throwable t) {
            Log.e("Tracker", t.getMessage(), t);
        }


    }

}
