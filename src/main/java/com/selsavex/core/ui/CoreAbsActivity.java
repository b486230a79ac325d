package com.selsavex.core.ui;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.selsavex.core.R;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.Tracker;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.BaseView3;
import com.selsavex.zixun.ScreenShotListenManager;
import com.selsavex.zixun.TrackManager2;
import com.segment.analytics.ObjectInfo;

@Instrumented
public abstract class CoreAbsActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView3 {
    public P mPresenter;
    private float sNoncompatDensity;
    private float sNoncompatScaledDensity;
    private ComponentCallbacks componentCallbacks;
    public String mPageTitle = "";

    public static final String SOURCE_KEY = "source_key";
    public Tracker track;

    private ScreenShotListenManager screenShotListenManager;
    private boolean isHasScreenShotListener;
    public boolean forbidTrack = false;
    public boolean isPageBegin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // The density override applies only to portrait-locked activities, and it is skipped for
        // one specific device brand and model.
        if (getRequestedOrientation() == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && !("Xiaomi".equals(Build.BRAND)
                && "MI 8".equals(Build.MODEL))) {
            setCustomDensity();
        }
        // The navigation bar is recoloured only above API 23 (M).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.color_fcfcfc));
        }
        initTrack();
        initScreenShotListenManager();
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(getClass().getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // forbidTrack only suppresses the begin event. pageClose in onPause still runs but does
        // nothing unless a page was begun.
        if (!forbidTrack) {
            pageBegin();
        }
        startScreenShotListen();
        ActivityInfo.endResumeTrace(getClass().getName());
    }


    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        pageClose();
        stopScreenShotListen();
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.dispose();
        }
        if (componentCallbacks != null) {
            unregisterComponentCallbacks(componentCallbacks);
        }
    }

    @Override
    public void pageBegin() {
        // isPageBegin pairs begin with close, so repeated resume or pause calls report each page
        // visit once.
        if (!isPageBegin) {
            track.onPageBegin(getPageId(), null, createInfo());
            isPageBegin = true;
        }

    }

    @Override
    public void pageClose() {
        if (isPageBegin) {
            // Only close events carry the "source" extra from the launching intent.
            track.onPageClose(getPageId(), setObjectInfo(createInfo()));
            isPageBegin = false;
        }
    }

    public ObjectInfo setObjectInfo(ObjectInfo info) {
        if (!TextUtils.isEmpty(getIntent().getStringExtra(SOURCE_KEY))) {
            info.put("source", getIntent().getStringExtra(SOURCE_KEY));
        }
        return info;

    }

    /**
     * Null or empty values are left out of the info rather than sent as blanks.
     */
    private ObjectInfo createInfo() {
        ObjectInfo objectInfo = new ObjectInfo();
        if (!TextUtils.isEmpty(getObjectId())) {
            objectInfo.putObjectId(getObjectId());
        }
        if (!TextUtils.isEmpty(getPageTitle())) {
            objectInfo.put("dt", getPageTitle());
        }
        if (!TextUtils.isEmpty(getObjectType())) {
            objectInfo.putEntity(getObjectType());
        }

        if (!TextUtils.isEmpty(getObjectFrom())) {
            objectInfo.put("from", getObjectFrom());
        }

        if (!TextUtils.isEmpty(getScheme())) {
            objectInfo.put("sch", getScheme());
        }
        return objectInfo;
    }

    public String getObjectType() {
        return "";
    }

    /**
     * 来源
     */
    public String getObjectFrom() {
        return "app";
    }

    public String getScheme() {
        return "";
    }

    public String getObjectId() {
        return "";
    }


    private void initTrack() {
        track = TrackManager2.getTracker();
    }

    private void initScreenShotListenManager() {
        screenShotListenManager = new ScreenShotListenManager(getBaseContext());
    }

    public void startScreenShotListen() {
        // This guard prevents registering twice across repeated onResume calls. The manager is
        // null until onCreate has reached initScreenShotListenManager.
        if (!isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager.setOnScreenShotListener(this::handleScreenShot);
            screenShotListenManager.startListen();
            isHasScreenShotListener = true;
        }
    }


    private void stopScreenShotListen() {
        if (isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager.stopListen();
            isHasScreenShotListener = false;
        }
    }

    /**
     * Only the page id is reported to the tracker for a screenshot.
     */
    private void handleScreenShot(String filaName) {
        String shotMessage = "CoreAbsActivity -> onShot: \u83b7\u5f97\u622a\u56fe\u8def\u5f84\uff1a" + filaName;
        String pageMessage = "CoreAbsActivity -> getPageId: " + getPageId();
        track.trackEvent("page_screen_shot_click", getPageId(), null);
    }

    public String getPageId() {
        return "untracked_page";
    }


    /**
     * This scales density so the screen is 360 dp wide. For example, 1080 px gives density 3.0 and
     * densityDpi 480. The system font-scale ratio is kept: with a system density of 3.0 and a
     * scaledDensity of 3.3, the target scaledDensity is 3.0 * 1.1 = 3.3.
     */
    private void setCustomDensity() {
        DisplayMetrics metrics = getApplication().getResources().getDisplayMetrics();

        // The system values are captured once per activity instance, because these are instance
        // fields. The callback is registered only then, and it refreshes scaledDensity when the
        // font scale changes so the next call picks it up.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = metrics.density;
            sNoncompatScaledDensity = metrics.scaledDensity;
            registerComponentCallbacks(componentCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = getApplication().getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }


        final float targetDensity = metrics.widthPixels / 360f;
        final float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        final int targetDensityDpi = (int) (160 * targetDensity);

        // Both the application and the activity metrics are overwritten, since resources may be
        // resolved through either.
        metrics.density = targetDensity;
        metrics.scaledDensity = targetScaledDensity;
        metrics.densityDpi = targetDensityDpi;

        DisplayMetrics activityDisplayMetrics = getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;

    }

    public Tracker getTrack() {
        return track;
    }

    public void setPageTitle(String pageTitle) {
        this.mPageTitle = pageTitle;
    }

    public String getPageTitle() {
        return mPageTitle;
    }


    @Override
    public void allowTrack() {
        forbidTrack = false;
    }

    @Override
    public void forbidTrack() {
        forbidTrack = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }
}
