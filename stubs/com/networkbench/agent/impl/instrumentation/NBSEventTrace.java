package com.networkbench.agent.impl.instrumentation;

import android.view.View;

/** Stand-in for the Tingyun (NetworkBench) APM agent's click event probe: nothing is recorded here. */
public class NBSEventTrace {
    public static void onClickEvent(View view) { }
}
