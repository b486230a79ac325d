package com.igexin.push.core;

/** Stand-in for the Getui push SDK (push needs its service): the connection state. */
public class PushState {
    public static volatile boolean isOnline;
    public static volatile long lastHeartbeatTime;
}
