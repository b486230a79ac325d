package com.selsavex.imagepick;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import androidx.core.content.ContextCompat;

@Instrumented
public abstract class AbsActivity extends AppCompatActivity {
    public float density;
    public float scaledDensity;
    private ComponentCallbacks componentCallbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // The value 1 is portrait; the density rescale is skipped for landscape and for one
        // specific device model.
        if (getRequestedOrientation() == 1 && !("Xiaomi".equals(Build.BRAND) && "MI 8".equals(Build.MODEL))) {
            setCustomDensity();
        }
        // Strictly above 23, so API 23 itself keeps the default navigation bar color.
        if (Build.VERSION.SDK_INT > 23) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_fcfcfc));
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentCallbacks != null) {
            unregisterComponentCallbacks(componentCallbacks);
        }
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 4001 is consumed here and never reaches the superclass; other codes pass
        // through.
        if (requestCode != 4001) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length == 2 && grantResults[0] == 0) {
            int secondResult = grantResults[1];
        }
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    // Rescales the display metrics so that the screen width spans 360dp
    public final void setCustomDensity() {
        DisplayMetrics appDisplayMetrics = getApplication().getResources().getDisplayMetrics();
        // The original densities are captured only on the first call; later calls rescale from
        // these saved values, not from already changed metrics.
        if (this.density == 0.0f) {
            this.density = appDisplayMetrics.density;
            this.scaledDensity = appDisplayMetrics.scaledDensity;
            registerComponentCallbacks(componentCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0.0f) {
                        // A font scale change updates the saved scaled density so text keeps the
                        // user's scaling on the next rescale.
                        AbsActivity.this.scaledDensity = AbsActivity.this.getApplication().getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        float targetDensity = appDisplayMetrics.widthPixels / 360.0f;
        // Keeps the font to density ratio, for example 3.3 / 3.0 times 3.0 gives 3.3.
        float targetScaledDensity = (this.scaledDensity / this.density) * targetDensity;
        int targetDensityDpi = (int) (160.0f * targetDensity);
        // Both the application and the activity metrics are changed so resources from either
        // context match.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;
        DisplayMetrics activityDisplayMetrics = getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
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
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
