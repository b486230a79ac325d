package com.igexin.push.core;

/** Stand-in for the Getui push SDK (push needs its service): the heartbeat interval. */
public class HeartbeatConfig {
    private static final HeartbeatConfig INSTANCE = new HeartbeatConfig();
    private long interval = 4 * 60 * 1000L;

    public static HeartbeatConfig getInstance() {
        return INSTANCE;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
