/*
 * Ties the end of the splash cover animation to SplashActivity.proceedToNext.
 */
package com.selsavex.zixun;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selsavex.zixun.ui.SplashActivity;

import java.lang.ref.WeakReference;

/** The splash's cover animation: when it ends, the splash goes on to its next screen. */
public class SplashAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Held weakly, so a running animation does not keep a closed splash activity in memory.
     */
    private final WeakReference<SplashActivity> activity;

    public SplashAnimatorListener(SplashActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SplashActivity splash = activity.get();
        // Skips the step when the activity is gone or finishing, so no next screen is opened from
        // a screen that is already closing.
        if (splash != null && !splash.isFinishing()) {
            SplashActivity.proceedToNext(splash);
        }
    }
}
