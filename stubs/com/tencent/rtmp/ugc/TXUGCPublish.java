package com.tencent.rtmp.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's short-video upload (to Tencent's cloud, not reachable here; not on Maven
 * Central). publishVideo() answers, on the main thread, with a failed result and returns -1.
 */
public class TXUGCPublish {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXRecordCommon.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context) {
    }

    public void setListener(TXRecordCommon.ITXVideoPublishListener listener) { this.listener = listener; }

    public int publishVideo(TXRecordCommon.TXPublishParam param) {
        handler.post(() -> {
            if (listener != null) {
                TXRecordCommon.TXPublishResult result = new TXRecordCommon.TXPublishResult();
                result.retCode = TXRecordCommon.PUBLISH_RESULT_FAILED;
                result.descMsg = "video upload service not available";
                listener.onPublishComplete(result);
            }
        });
        return -1;
    }
}
