package com.bonree.sdk.agent.engine.external;

import android.view.MenuItem;

/**
 * Stand-in for the Bonree APM agent's method probes; without the agent they do nothing.
 */
public class MethodInfo {
    public static void onOptionsItemSelectedEnter(MenuItem item, String name) {
    }

    public static void onOptionsItemSelectedEnd() {
    }
}
