package com.networkbench.agent.impl.instrumentation;

/** Stand-in for the Tingyun (NetworkBench) APM agent's trace engine: nothing is traced here. */
public class NBSTraceEngine {
    public static void startTracing(String name) { }
    public static void startTracingInFragment(String name) { }
}
