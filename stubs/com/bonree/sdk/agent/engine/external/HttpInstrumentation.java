package com.bonree.sdk.agent.engine.external;

import java.net.URLConnection;

/** Stand-in for the Bonree APM agent's URLConnection probe: hands the connection back unchanged. */
public class HttpInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
