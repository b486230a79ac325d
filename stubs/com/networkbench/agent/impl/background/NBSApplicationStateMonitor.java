package com.networkbench.agent.impl.background;

/** Stand-in for the Tingyun (NetworkBench) APM agent's foreground/background monitor: nothing is recorded here. */
public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) { }

    public void activityStopped(String name) { }
}
