package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Stand-in for the Aliyun player SDK (live video player with native code, not on Maven Central): the player view. It keeps the source, settings and listeners; with no decoder here
 * a source set to play moves it to the error state, reported to the state listener, and nothing plays.
 */
public class AliyunVodPlayerView extends FrameLayout {
    private final PlayerConfig playerConfig = new PlayerConfig();
    private UrlSource source;
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    private IPlayer.OnErrorListener errorListener;
    private IPlayer.OnStateChangedListener stateChangedListener;

    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerConfig getPlayerConfig() { return playerConfig; }

    /**
     * The given settings are ignored in this stub, so getPlayerConfig keeps returning the same
     * defaults; the SDK's view applies them to its player.
     */
    public void setPlayerConfig(PlayerConfig config) { }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) { errorListener = listener; }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) { stateChangedListener = listener; }

    public void setVideoScalingMode(IPlayer.ScaleMode mode) { scaleMode = mode; }

    public void setLocalSource(UrlSource source) {
        this.source = source;
        post(() -> {
            if (stateChangedListener != null) {
                stateChangedListener.onStateChanged(IPlayer.error);
            }
        });
    }

    public void rePlay() {
        if (source != null) {
            setLocalSource(source);
        }
    }

    public void reset() { }

    public void pause() { }

    public void stopPlay() { }

    public void onResume() { }

    public void onPause() { }

    public void onStop() { }

    public void onDestroy() {
        errorListener = null;
        stateChangedListener = null;
    }

    public void onConfigurationChanged(Configuration newConfig) { }
}
