package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

/** Stand-in for the Tingyun (NetworkBench) APM agent's URLConnection probe: hands the connection back unchanged. */
public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
