package com.tencent.rtmp;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's player settings (live video SDK with native code, not on Maven Central). */
public class TXLivePlayConfig {
    private boolean autoAdjustCacheTime = true;
    private float cacheTime = 5f;

    public void setAutoAdjustCacheTime(boolean auto) { autoAdjustCacheTime = auto; }

    public void setCacheTime(float seconds) { cacheTime = seconds; }
}
