/*
 * Reuses the payment entry activity from com.selsavex.zixun.wxapi unchanged and only adds
 * tracing-agent reporting. Each lifecycle and key-event override notifies the agent, then
 * delegates to the same superclass method, so payment handling itself stays entirely in the
 * superclass.
 */
package com.quavavo.o2o.pro.wxapi;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class WXPayEntryActivity extends com.selsavex.zixun.wxapi.WXPayEntryActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass's setup falls inside the trace.
        // activityCreateEndIns then closes that trace.
        NBSTraceEngine.startTracing(WXPayEntryActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//按键统计
        // The key is recorded before the superclass decides whether to consume it, so every press
        // is counted.
        NBSActionInstrumentation.onKeyDownAction(keyCode, WXPayEntryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
	public void onRestart() {
		// The begin and end hooks bracket super.onRestart so that its duration is measured.
		NBSAppInstrumentation.activityRestartBeginIns(WXPayEntryActivity.class.getName());
        super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(WXPayEntryActivity.class.getName());
        super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(WXPayEntryActivity.class.getName());
        super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
		// The stop is reported before the superclass stops, matching the start reported in
		// onStart.
		NBSApplicationStateMonitor.getInstance().activityStopped(WXPayEntryActivity.class.getName());
        super.onStop();
    }
}
