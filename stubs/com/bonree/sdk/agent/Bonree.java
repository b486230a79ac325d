package com.bonree.sdk.agent;

import android.content.Context;

/**
 * Stand-in for the Bonree APM agent's start-up builder (performance monitoring SDK, not on Maven
 * Central). It keeps the configuration it is given; start() reports nothing anywhere.
 */
public class Bonree {
    private static String userId;

    private final String appId;
    private String deviceId;
    private String channelId;

    private Bonree(String appId) {
        this.appId = appId;
    }

    public static Bonree withAppID(String appId) {
        return new Bonree(appId);
    }

    public Bonree withDeviceID(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public Bonree withChannelID(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public void start(Context context) {
    }
}
