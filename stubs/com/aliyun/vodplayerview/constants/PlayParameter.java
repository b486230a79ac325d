package com.aliyun.vodplayerview.constants;

/** Stand-in for the Aliyun player SDK (live video player with native code, not on Maven Central)'s player-view demo parameters: the current source type and URL. */
public class PlayParameter {
    public static String PLAY_PARAM_TYPE = "localSource";
    public static String PLAY_PARAM_URL = "";
}
