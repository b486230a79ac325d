package com.bonree.sdk.agent.engine.external;

import android.view.View;

/**
 * Stand-in for the Bonree APM agent's click tracing (performance monitoring SDK, not on Maven
 * Central). There is no monitoring server here, so the enter and end marks record nothing.
 */
public class MethodInfo {

    public static void onClickEventEnter(View view, Object owner) {
    }

    public static void onClickEventEnd() {
    }

    public static void onItemClickEnter(View view, int position, Object owner) {
    }

    public static void onItemClickEnd() {
    }
}
