package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's player (live video SDK with native code, not on Maven Central). With no native
 * decoder here, starting a play reports PLAY_ERR_FILE_NOT_FOUND to the listener on the main
 * thread and answers -1; nothing is shown.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    public static final int PLAY_TYPE_LOCAL_VIDEO = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private TXLivePlayConfig config;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) { this.config = config; }

    public void setPlayerView(TXCloudVideoView view) { this.view = view; }

    public void setPlayListener(ITXLivePlayListener listener) { this.listener = listener; }

    /**
     * Render mode and rotation are ignored here; the SDK applies them to the view.
     */
    public void setRenderMode(int mode) { }

    public void setRenderRotation(int rotation) { }

    public boolean enableHardwareDecode(boolean enable) { return false; }

    public int startPlay(String url, int playType) {
        handler.post(() -> {
            if (listener != null) {
                listener.onPlayEvent(TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND, new Bundle());
            }
        });
        return -1;
    }

    public int stopPlay(boolean clearLastFrame) { return 0; }

    public void pause() { }

    public void resume() { }

    /**
     * Always false here, even after startPlay, unlike the SDK during playback.
     */
    public boolean isPlaying() { return false; }
}
