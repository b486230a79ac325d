package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for the Tingyun (NBS) APM agent's tracer; without the agent it records nothing.
 */
public class NBSTraceEngine {
    public static void startTracing(String name) {
    }
}
