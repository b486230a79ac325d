package com.networkbench.agent.impl.api.v2;

/** Stand-in for the Tingyun (NetworkBench) APM agent's marker interface for traced classes. */
public interface TraceFieldInterface {
}
