package com.igexin.push.core;

/** Stand-in for the Getui push SDK (push needs its service): the connection to the push service, which is not reachable here. */
public class PushCore {
    private static final PushCore INSTANCE = new PushCore();
    private final Connection connection = new Connection();

    public static PushCore getInstance() {
        return INSTANCE;
    }

    public Connection getConnection() {
        return connection;
    }

    public static class Connection {
        public void sendHeartbeat() {
            PushState.isOnline = false;
        }
    }
}
