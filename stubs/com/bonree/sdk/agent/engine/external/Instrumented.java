package com.bonree.sdk.agent.engine.external;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the Bonree APM agent's class marker (performance monitoring SDK, not on Maven
 * Central). It marks classes the agent instruments and carries no behaviour.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Instrumented {
}
