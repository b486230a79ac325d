package com.networkbench.agent.impl.instrumentation;

import android.view.View;

/** Stand-in for the Tingyun (NetworkBench) APM agent's click, key and page probes: nothing is measured here. */
public class NBSActionInstrumentation {

    public static void onClickEventEnter(View view, Object owner) {
    }

    public static void onClickEventExit() {
    }

    public static void onKeyDownAction(int keyCode, String owner) {
    }

    public static void onPageSelectedEnter(int position, Object owner) {
    }

    public static void onPageSelectedExit() {
    }
}
