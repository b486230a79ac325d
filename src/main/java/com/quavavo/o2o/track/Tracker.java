package com.quavavo.o2o.track;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.selsavex.android.track.JiaTrack;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.util.AppUtil;
import com.segment.analytics.ObjectInfo;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Static fan-out to Baidu StatService, Umeng MobclickAgent and JiaTrack; JiaTrack calls are
 * skipped while jTrack is null, i.e. before init or after its creation threw.
 */
public class Tracker {

    private static JiaTrack jTrack;

    private static Context mContext;

    public static void trackUrlStart(String url, String method) {
        if (jTrack != null) {
            jTrack.trackUrlStart(url, method);
        }
    }

    public static void trackUrlEnd(String url, String method, String response) {
        if (jTrack != null) {
            // JiaTrack receives method and response joined with "/", e.g. "GET" and "200" become
            // "GET/200".
            jTrack.trackUrlEnd(url, method + "/" + response);
        }
    }

    public static void trackUserAction(String action) {
        trackUserAction(action, null);
    }

    public static void trackUserAction(String action, HashMap<String, String> props) {
        // The action name is passed both as event id and label; mContext is null until init runs.
        StatService.onEvent(mContext, action, action);
        MobclickAgent.onEvent(mContext, action, props);
        if (jTrack != null) {
            ObjectInfo oi = new ObjectInfo();
            if (props != null) {
                for (Map.Entry<String, String> item : props.entrySet()) {
                    oi.put(item.getKey(), item.getValue());
                }
            }
            // City fields are added only when the caller did not supply cityTag; a caller-provided
            // cityName without cityTag is overwritten.
            if (!oi.containsKey("cityTag")) {
                oi.put("cityTag", DataManager.getInstance(mContext).readCityTag());
                oi.put("cityName", DataManager.getInstance(mContext).readCityName());
            }
            jTrack.trackUserAction(action, oi);
        }
    }

    public static void onPause(Fragment fragment) {
        StatService.onPause(fragment);
        // Fragment page names are the simple class name, so two fragment classes with the same
        // simple name share one page in the reports.
        MobclickAgent.onPageEnd(fragment.getClass().getSimpleName());
        if (jTrack != null) {
            jTrack.onPagePause(fragment.getClass().getSimpleName());
        }
    }

    public static void onResume(Fragment fragment) {
        StatService.onResume(fragment);
        MobclickAgent.onPageStart(fragment.getClass().getSimpleName());
        if (jTrack != null) {
            jTrack.onPageLoaded(fragment.getClass().getSimpleName());
        }
    }

    public static void onPageCreate(Fragment fragment) {
        if (jTrack != null) {
            jTrack.onPageCreate(fragment.getClass().getSimpleName());
        }
    }

    public static void onPageCreate(Activity activity) {
        if (jTrack != null) {
            jTrack.onPageCreate(activity.getClass().getSimpleName());
        }
    }


    public static void onResume(Activity activity) {
        StatService.onResume(activity);
        MobclickAgent.onResume(activity);
        if (jTrack != null) {
            // Activity resume reports onPageCreate to JiaTrack, not onPageLoaded as the fragment
            // path does.
            jTrack.onPageCreate(activity.getClass().getSimpleName());
        }
    }

    public static void onPause(Activity activity) {
        StatService.onPause(activity);
        MobclickAgent.onPause(activity);
        if (jTrack != null) {
            jTrack.onPagePause(activity.getClass().getSimpleName());
        }
    }

    /**
     * Must run before any tracking call; it stores the context used by every later event and is
     * the only place jTrack gets set.
     */
    public static void init(Context context) {
        mContext = context;
        String channel = AppUtil.getAppChannel(context);
        AnalyticsConfig.setAppkey(context, "YOUR_UMENG_APP_KEY");
        AnalyticsConfig.setChannel(channel);
        StatService.setAppChannel(channel);
        StatService.setDebugOn(false);

        // jrack
        try {
            // The test flag is true only if this lowercased literal contains "test".
            jTrack = JiaTrack.create(context, "evnProductMAA".toLowerCase().contains("test"));
            jTrack.setChannel(channel);
            // 设置用户信息
            String uId = DataManager.getInstance(context).readTempData("id");
            java.lang.String deviceCode = "";
            jTrack.setUser(TextUtils.isEmpty(uId) ? "" : uId, deviceCode);
        } catch (Throwable exp) {
            com.quavavo.o2o.common.log.Log.e("Tracker", exp.getMessage(), exp);
        }

    }
}
