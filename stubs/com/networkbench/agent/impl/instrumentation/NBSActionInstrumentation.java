package com.networkbench.agent.impl.instrumentation;

import android.view.View;

/** Stand-in for the Tingyun (NetworkBench) APM agent's click probe: nothing is measured here. */
public class NBSActionInstrumentation {

    public static void onClickEventEnter(View view, Object owner) {
    }

    public static void onClickEventExit() {
    }
}
