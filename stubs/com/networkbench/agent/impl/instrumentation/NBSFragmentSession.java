package com.networkbench.agent.impl.instrumentation;

/** Stand-in for the Tingyun (NetworkBench) APM agent's fragment session probe: nothing is recorded here. */
public class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public void fragmentSessionStarted(String name) { }

    public void fragmentSessionStopped(String name, boolean visible) { }
}
