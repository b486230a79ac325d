// Stand-in for the Bonree APM agent's @Instrumented marker (APM SDK, not served by Maven Central).
package com.bonree.sdk.agent.engine.external;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
