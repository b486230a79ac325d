package com.selsavex.zixun.widget.listener;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

/**
 * 防止连击
 */
@NBSInstrumented
public abstract class NoDoubleClickListener implements View.OnClickListener {

    /**
     * Milliseconds. A click is accepted only when more than this much time has passed since the
     * last accepted one.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The first click always passes, because lastClickTime starts at 0. Rejected clicks do not
        // move lastClickTime, so the window counts from the last accepted click.
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public abstract void onNoDoubleClick(View v);
}
