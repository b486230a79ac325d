package com.tencent.rtmp;

import android.os.Bundle;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's player listener (live video SDK with native code, not on Maven Central). */
public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
