package com.dou361.ijkplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Stand-in for dou361 ijkplayer-view (player UI library over ijkplayer, not on Maven Central): the video view. It keeps the path and listeners; with no decoder here, start()
 * reports MEDIA_ERROR_UNKNOWN to the error listener (on the main thread) and nothing plays.
 */
public class IjkVideoView extends FrameLayout {
    private String path;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private int render;
    private int aspectRatio;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) { this.path = path; }

    public void setRender(int render) { this.render = render; }

    public void setAspectRatio(int aspectRatio) { this.aspectRatio = aspectRatio; }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) { completionListener = l; }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) { errorListener = l; }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) { infoListener = l; }

    public void start() {
        post(() -> {
            if (errorListener != null) {
                errorListener.onError(new IjkMediaPlayer(), IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        });
    }

    /**
     * Pausing, seeking and stopping do nothing here, and isPlaying always answers false; the
     * library's view drives its ijkplayer for each.
     */
    public void pause() { }

    public void seekTo(int msec) { }

    public boolean isPlaying() { return false; }

    public void stopPlayback() { }

    public void onPause() { }

    public void onResume() { }
}
