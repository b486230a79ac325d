package com.igexin.push.core;

/** Stand-in for the Getui (igexin) push SDK's core (device/server push SDK, not on Maven Central): its connection sends nothing here. */
public class PushCore {
    private static final PushCore INSTANCE = new PushCore();
    private final Connection connection = new Connection();

    public static PushCore getInstance() { return INSTANCE; }

    public Connection getConnection() { return connection; }

    /** The link to the push server; there is none here. */
    public static class Connection {
        public void sendHeartbeat() {
        }
    }
}
