package com.networkbench.agent.impl.api.v2;

/**
 * Stand-in for the Tingyun (NBS) APM agent's marker of traced classes.
 */
public interface TraceFieldInterface {
}
