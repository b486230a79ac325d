package com.igexin.push.core;

/** Stand-in for the Getui (igexin) push SDK's connection state (device/server push SDK, not on Maven Central): never online here. */
public class PushState {
    public static volatile boolean isOnline;
    public static volatile long lastHeartbeatTime;
}
