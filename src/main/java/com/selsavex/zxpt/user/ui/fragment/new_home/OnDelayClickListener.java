package com.selsavex.zxpt.user.ui.fragment.new_home;

import android.os.SystemClock;
import android.view.View;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;

/**
 * Subclasses get at most one onDelayClick per 2000 ms.
 */
@Instrumented
public abstract class OnDelayClickListener implements View.OnClickListener{
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * Static, so one accepted click on any listener blocks all listeners of this type.
     */
    private static long lastTime = 0;

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, OnDelayClickListener.class);
        long currentTime = SystemClock.elapsedRealtime();
        // Only accepted clicks move the window. A click at 10000 blocks one at 11500, and one at
        // 12000 passes.
        if (currentTime - lastTime >= MIN_CLICK_DELAY_TIME) {
            lastTime = currentTime;
            onDelayClick(v);
        }
        MethodInfo.onClickEventEnd();
    }
    /**
     * onClick延时2s
     */
    public abstract void onDelayClick(View v);
}
