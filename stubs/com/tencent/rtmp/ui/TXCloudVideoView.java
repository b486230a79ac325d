package com.tencent.rtmp.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.video.BeautySurfaceView;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's video view (live video SDK with native code, not on Maven Central): an empty area, as no video is decoded here. */
public class TXCloudVideoView extends FrameLayout {
    private BeautySurfaceView beautyView;
    private boolean useBeautyView;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseBeautyView(boolean use) {
        useBeautyView = use;
        if (use && beautyView == null) {
            beautyView = new BeautySurfaceView(getContext());
            addView(beautyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public BeautySurfaceView getBeautySurfaceView() { return beautyView; }

    public void enableHardwareDecode(boolean enable) { }

    /**
     * These log methods do nothing here; the SDK shows playback status in a log overlay on the
     * view.
     */
    public void disableLog(boolean disable) { }

    public void clearLog() { }

    public void setLogText(Bundle status, Bundle netStatus, int appCmd) { }

    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { }
}
