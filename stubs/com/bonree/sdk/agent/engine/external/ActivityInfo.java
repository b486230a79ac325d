package com.bonree.sdk.agent.engine.external;

/**
 * Stand-in for the Bonree APM agent's activity lifecycle tracing (performance monitoring SDK, not
 * on Maven Central). There is no monitoring server here, so the trace marks record nothing.
 */
public class ActivityInfo {

    public static void startTraceActivity(String name) {
    }

    public static void endTraceActivity(String name) {
    }

    public static void onStartTrace(String name) {
    }

    public static void endStartTrace(String name) {
    }

    public static void onReStartTrace(String name) {
    }

    public static void endReStartTrace(String name) {
    }

    public static void resumeActivity(String name) {
    }

    public static void endResumeTrace(String name) {
    }

    public static void pauseActivity(String name) {
    }

    public static void endPauseActivity(String name) {
    }

    public static void stopActivity() {
    }

    public static void finishActivity(String name) {
    }
}
