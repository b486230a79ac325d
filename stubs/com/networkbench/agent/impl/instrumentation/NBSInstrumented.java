// Stand-in for the Tingyun (networkbench) APM agent's @NBSInstrumented marker (APM SDK, not served
// by Maven Central).
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
