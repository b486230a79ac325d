package com.selsavex.zixun.ui.base;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.igexin.sdk.PushManager;
import com.selsavex.core.log.AppLogger;
import com.selsavex.core.mvp.BasePresenter;

/**
 * Base for activities that own a presenter. The presenter's view is detached in onDestroy, and
 * only if a presenter was assigned.
 */
public abstract class AbsActivity<P extends BasePresenter> extends AppCompatActivity {

    public P presenter;
    private float defaultDensity;
    private float defaultScaledDensity;
    private ComponentCallbacks componentCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so layouts inflated later in onCreate already see the
        // rewritten density.
        adjustDensity();
        initPushSdk();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }
    }

    /**
     * 初始化个推sdk
     */
    private void initPushSdk() {
        AppLogger.d("GetuiSdkDemo", "initializing sdk...");
        PushManager.getInstance().initialize(getApplicationContext());
    }

    /**
     * The id the screen's page is tracked under; screens that track a page override it.
     */
    public String getPageId() {
        return "";
    }

    /** A result is handed on to the presenter, which acts on the ones its own requests started. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter instanceof com.selsavex.zixun.BasePresenter3) {
            ((com.selsavex.zixun.BasePresenter3) presenter).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (componentCallbacks != null) {
            unregisterComponentCallbacks(componentCallbacks);
        }
    }

    private void adjustDensity() {
        DisplayMetrics displayMetrics = getApplication().getResources().getDisplayMetrics();
        // The defaults are read once per instance, before they are overwritten below. The font
        // listener is registered only on that first pass.
        if (defaultDensity == 0) {
            defaultDensity = displayMetrics.density;
            defaultScaledDensity = displayMetrics.scaledDensity;
            //添加字体变化的监听
            registerComponentCallbacks(componentCallbacks = new ComponentCallbacks() {
                // 监听配置改变
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    //更新 defaultScaledDensity 系统字体级别改变时，
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // Keeps the user's font scale current, so the next adjustDensity keeps the
                        // sp-to-dp ratio.
                        defaultScaledDensity = getApplication().getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }

        // scale so that the screen width is 360dp
        float targetDensity = displayMetrics.widthPixels / 360.0F;
        // Keeps the system font scale. For example, with density 2.75 and scaledDensity 3.025
        // (font scale 1.1), a target of 3.0 gives 3.3.
        float targetScaleDensity = targetDensity * (defaultScaledDensity / defaultDensity);
        // For example, widthPixels 1080 gives targetDensity 3.0 and densityDpi 480.
        int targetDensityDpi = (int) (160 * targetDensity);

        // Both the application and the activity metrics are rewritten, so resources resolved
        // through either context agree.
        displayMetrics.density = targetDensity;
        displayMetrics.scaledDensity = targetScaleDensity;
        displayMetrics.densityDpi = targetDensityDpi;

        DisplayMetrics activityMetrics = getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetScaleDensity;
        activityMetrics.densityDpi = targetDensityDpi;
    }
}
