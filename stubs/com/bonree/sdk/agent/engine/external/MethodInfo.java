package com.bonree.sdk.agent.engine.external;

import android.view.MenuItem;
import android.view.View;

/** Stand-in for the Bonree APM agent's click, menu and page-selection probes: nothing is measured here. */
public class MethodInfo {

    public static void onClickEventEnter(View view, Object owner) {
    }

    public static void onClickEventEnd() {
    }

    public static void onItemClickEnter(View view, int position, Object owner) {
    }

    public static void onItemClickEnd() {
    }

    public static void onPageSelectedEnter(int position, Object owner) {
    }

    public static void onPageSelectedEnd() {
    }

    public static void onOptionsItemSelectedEnter(MenuItem item, String owner) {
    }

    public static void onOptionsItemSelectedEnd() {
    }
}
