package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

/**
 * Stand-in for the Tingyun (NBS) APM agent's connection wrapper: the connection is used as it is.
 */
public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
