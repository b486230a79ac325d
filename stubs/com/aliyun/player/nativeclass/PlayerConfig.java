package com.aliyun.player.nativeclass;

/** Stand-in for the Aliyun player SDK (live video player with native code, not on Maven Central): player settings. */
public class PlayerConfig {
    public int mMaxDelayTime = 5000;
    public int mMaxBufferDuration = 50000;
    public int mStartBufferDuration = 500;
}
